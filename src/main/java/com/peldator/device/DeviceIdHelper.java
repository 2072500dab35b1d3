package com.peldator.device;

import android.content.Context;

import com.ta.utdid2.device.c_2;

public class DeviceIdHelper {

    /**
     * Every call goes to c_2.a with the given context; nothing is cached in this class.
     */
    public static String getDeviceId(Context context) {
        return c_2.a(context);
    }
}
