/*
 * Declares an empty Tracker type, which HitSink.closeTracker receives.
 */
package com.peldator.analytics.tracking;

public class Tracker {
}
