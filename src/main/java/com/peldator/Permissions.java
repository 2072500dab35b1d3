/*
 * Names the custom permission string used for push messages, grouped under PushPermission.
 */
package com.peldator;

public final class Permissions {
    public static final class PushPermission{
        public static final String MESSAGE_PERMISSION = "com.peldator.permission.JPUSH_MESSAGE";
    }
}
