package com.peldator.login;

import com.peldator.common.ActionInfo;
import com.google.gson.reflect.TypeToken;

class SmsErrorTypeToken2 extends TypeToken<ActionInfo>
{
    final SmsEventHandler eventHandler;

    SmsErrorTypeToken2(SmsEventHandler afterEvent)
    {
        super();
        eventHandler = afterEvent;
    }

}
