package com.peldator.analytics.tracking;

import java.util.Map;

/**
 * Receives each hit as a key/value map. closeTracker receives the Tracker that is closing.
 */
public interface HitSink {
  /**
   * Sends a hit to the HitSink.
   *
   * @param params a Map that contains key/value pairs for encoding.
   */
  public void sendHit(Map<String, String> params);

  /**
   * Called when the Tracker is closed.
   * @param tracker the Tracker that is closing.
   */
  public void closeTracker(Tracker tracker);
}
