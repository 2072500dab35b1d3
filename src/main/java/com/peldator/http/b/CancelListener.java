/*
 * Called by DialogCancelListener when the progress dialog is cancelled.
 */
package com.peldator.http.b;

/**
 * 取消监听器
 **/

public interface CancelListener {
    void onCancel();
}
