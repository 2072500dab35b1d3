/*
 * Stores the red-dot setting as off, so BookHeaderViewModel loads it as hidden the next time it is
 * created. Returns false, leaving the message unconsumed.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

import com.peldator.main.my.AppSettings;

class RedDotClearCallback implements Handler.Callback {
final BookHeaderViewModel presenter;

    RedDotClearCallback(BookHeaderViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        AppSettings.saveSetting(presenter.activity, "account_book_setting_red_dot_remind", Boolean.valueOf(false));
        return false;
    }
}
