/*
 * Serializable value object holding a title, a subtitle and a sort order, together with a set of
 * integer request-code constants that other classes can reference.
 */
package com.peldator.common;

import java.io.Serializable;

public class ActionInfo implements Serializable {
    public String title;
    public String subtitle;
    public int sortOrder;
    
    
    public static final int REQUEST_CODE_456 = 456;
    public static final int REQUEST_CODE_474 = 474;
    public static final int REQUEST_CODE_457 = 457;
    public static final int REQUEST_CODE_466 = 466;
    public static final int REQUEST_CODE_467 = 467;
    public static final int REQUEST_CODE_405 = 405;
    public static final int REQUEST_CODE_406 = 406;
    public static final int REQUEST_CODE_468 = 468;
}
