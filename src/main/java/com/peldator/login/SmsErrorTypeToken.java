/*
 * A Gson TypeToken whose subclassing fixes ActionInfo as the type to read. The SmsEventHandler it
 * is given is only stored.
 */
package com.peldator.login;

import com.peldator.common.ActionInfo;
import com.google.gson.reflect.TypeToken;

class SmsErrorTypeToken extends TypeToken<ActionInfo>
{
    final SmsEventHandler eventHandler;

    SmsErrorTypeToken(SmsEventHandler afterEvent)
    {
        super();
        eventHandler = afterEvent;
    }

}
