/*
 * Declares a package-private interface with no methods or constants.
 */
package com.zaldarix.view;

interface RecordMarker {

}
