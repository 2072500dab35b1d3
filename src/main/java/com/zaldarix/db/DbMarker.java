/*
 * Package-private empty interface with no members, used only as a type marker.
 */
package com.zaldarix.db;

interface DbMarker {
}
