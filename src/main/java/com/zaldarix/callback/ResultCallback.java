/*
 * Single-method callback that hands one String argument to its implementer.
 */
package com.zaldarix.callback;

public interface ResultCallback {
    void onResult(String param);
}
