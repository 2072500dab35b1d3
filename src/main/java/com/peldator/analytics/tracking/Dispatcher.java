/*
 * Defines a dispatcher that is started, exposes its Runnable queue and worker thread, sends hits
 * as parameter maps, and handles app opt-out and client-id requests through callbacks.
 */
package com.peldator.analytics.tracking;

import com.peldator.analytics.AnalyticsAgent;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public interface Dispatcher {
  /**
   * Callback that receives the client id.
   */
  public static interface ClientIdCallback {
    public void reportClientId(String clientId);
  }

  public void start();

  public LinkedBlockingQueue<Runnable> getQueue();

  public Thread getThread();

  public void requestAppOptOut(AnalyticsAgent.AppOptOutListener listener);
  public void sendHit(Map<String, String> params);
  public void setAppOptOut(boolean optout);
  public void requestClientId(ClientIdCallback reportingCallback);


}
