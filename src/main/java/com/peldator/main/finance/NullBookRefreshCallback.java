/*
 * Stops the guide page's refresh spinner when the delayed message fires, and skips this if the
 * page's binding was never created. Returning false leaves the message unconsumed.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

class NullBookRefreshCallback implements Handler.Callback {
final NullBookFragment fragment;

    NullBookRefreshCallback(NullBookFragment fragment) {
        this.fragment = fragment;
    }

@Override
        public boolean handleMessage(Message msg) {
            if (fragment.binding != null) {
                fragment.binding.refreshLayout.setRefreshing(false);
            }

            return false;
        }
            }
