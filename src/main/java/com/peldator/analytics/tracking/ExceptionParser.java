package com.peldator.analytics.tracking;

/**
 * An interface to provide an {@link com.peldator.analytics.tracking.ExceptionReporter} with information of
 * when an uncaught exception occurs.
 *
 * Implement this class to provide your own hooks for reporting.
 * 
 */
public interface ExceptionParser {

  /**
   * Returns a description of the thread and exception.
   *
   * @param threadName the name of the thread in which the uncaughtException occurred, or null.
   * @param throwable the throwable that was reported to the Thread.UncaughtExceptionHandler.
   * @return a description of the event.
   */
  public String parse(String threadName, Throwable throwable);
}
