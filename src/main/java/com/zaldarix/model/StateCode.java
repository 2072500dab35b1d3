/*
 * Integer state constants: -1 error, 0 idle, 1 active.
 */
package com.zaldarix.model;

public class StateCode {
    // error:-1;disabled:0;enabled 1
    public static final int STATE_ERROR = -1;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_IDLE = 0;
}
