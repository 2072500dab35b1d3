/*
 * Turns system broadcasts into actions on the chat service. A connectivity change posts a
 * StatusResult on the default EventBus. A shutdown stops MessageService, and any other action
 * starts it. The network state is read fresh from ConnectivityManager on each connectivity
 * broadcast, so nothing carries over between calls.
 */
package com.zaldarix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zaldarix.model.StatusResult;
import com.zaldarix.service.MessageService;
import com.zaldarix.util.LogUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChatBroadcastReceiver extends BroadcastReceiver {
    public static final String BOOT_COMPLETED_ACTION = "com.zaldarix.action.BOOT_COMPLETED";
    public static ArrayList<ConnectionStateListener> listeners = new ArrayList<>();
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetwork;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.info("网络改变了" + action);
        // Only this branch reads the network. Status 1100 is posted when an active network reports
        // itself available, and 1200 when there is none or it is unavailable.
        if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();
            StatusResult statusResult = new StatusResult();
            if (isConnected) {
                String type = activeNetwork.getTypeName();

                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    //wifi ethernet
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    //mobile
                }
                statusResult.setStatus(1100);
            } else {
                statusResult.setStatus(1200);
            }
            // Subscribers get the result through the default bus; the receiver keeps no reference
            // to them.
            EventBus.getDefault().post(statusResult);
        } else if (TextUtils.equals(Intent.ACTION_SHUTDOWN, action)) {
            LogUtils.debug("系统崩溃了");
            context.stopService(new Intent(context, MessageService.class));
        } else {
            Intent intent1 = new Intent(context, MessageService.class);
            intent.setAction(BOOT_COMPLETED_ACTION);
            context.startService(intent1);
        }
    }

    public interface ConnectionStateListener {
        void onStateChanged();
    }

}
