package com.peldator.main.faxian;

import com.peldator.http.pojo.assistant.DemandPlatformBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson reads List<DemandPlatformBean> from this subclass's generic superclass, so the type
 * argument must stay concrete.
 */
class CurrentPlatformListTypeToken extends TypeToken<List<DemandPlatformBean>> {

    final CurrentPlatformListActivity activity;

    CurrentPlatformListTypeToken(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }
}
