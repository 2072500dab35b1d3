/*
 * Empty package-private interface; it declares no members for implementers.
 */
package com.cyvelix.fragment;

interface ImageDetailMarker {

}
