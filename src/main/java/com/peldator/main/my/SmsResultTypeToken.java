/*
 * Gives Gson the ActionInfo type that SmsEventHandler uses to parse SMS error messages.
 */
package com.peldator.main.my;

import com.peldator.common.ActionInfo;
import com.google.gson.reflect.TypeToken;

class SmsResultTypeToken extends TypeToken<ActionInfo> {
    final SmsEventHandler outer;
    
    SmsResultTypeToken(SmsEventHandler outer) {
        this.outer = outer;
    }
}
