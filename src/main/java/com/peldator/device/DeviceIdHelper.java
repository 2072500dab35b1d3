package com.peldator.device;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

public class DeviceIdHelper {

    /**
     * Every call goes to UTDevice.getUtdid with the given context; nothing is cached in this class.
     */
    public static String getDeviceId(Context context) {
        return UTDevice.getUtdid(context);
    }
}
