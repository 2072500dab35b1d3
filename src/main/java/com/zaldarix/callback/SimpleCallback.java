/*
 * Single-method callback with no arguments and no return value, run through execute.
 */
package com.zaldarix.callback;

public interface SimpleCallback {
    void execute();
}
