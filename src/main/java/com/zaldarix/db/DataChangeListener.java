/*
 * Callback contract: implementers receive one string argument when data changes.
 */
package com.zaldarix.db;

public interface DataChangeListener {
    void onChange(String param);
}
