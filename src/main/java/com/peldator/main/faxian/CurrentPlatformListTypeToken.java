package com.peldator.main.faxian;

import com.peldator.http.pojo.assistant.CurrentPlatformBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson reads List<CurrentPlatformBean> from this subclass's generic superclass, so the type
 * argument must stay concrete.
 */
class CurrentPlatformListTypeToken extends TypeToken<List<CurrentPlatformBean>> {

    final CurrentPlatformListActivity activity;

    CurrentPlatformListTypeToken(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }
}
