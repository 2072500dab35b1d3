/*
 * Integer result codes; the subscribers report NETWORK_ERROR for timeouts and refused connections,
 * and UNKNOWN_ERROR for unrecognised throwables.
 */
package com.peldator.http.c;

/**
 * ClassName:ErrorCode
 */
public class ErrorCode {
    public static final int SUCCESS = 0;

    public static final int PARSE_ERROR = -3;
    public static final int DATA_ERROR = -4;
    public static final int NETWORK_ERROR = -1000;
    public static final int UNKNOWN_ERROR = -1001;

}
