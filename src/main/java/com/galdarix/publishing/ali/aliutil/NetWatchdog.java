/*
 * Watches connectivity through a broadcast receiver on the application context and turns the
 * changes into two callbacks: connection lost and connection available. startWatch and stopWatch
 * register and unregister the receiver, and mWatching guards each so that a repeated call does
 * nothing. The receiver keeps the last seen state in mConnected and reports only changes, so
 * repeated broadcasts with the same state stay silent. is4GConnected is a separate static check of
 * the current active network.
 */
package com.galdarix.publishing.ali.aliutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听：startWatch 后，网络断开和重新连上时回调 NetConnectedListener
 */
public class NetWatchdog {

    private final Context mContext;
    private NetConnectedListener mNetConnectedListener;
    private boolean mWatching;
    /**
     * null until the first connectivity broadcast arrives.
     */
    private Boolean mConnected;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Trace: the first broadcast after startWatch, with a network present, goes null ->
            // true and calls onReNetConnected(false). A loss then goes true -> false and calls
            // onNetUnConnected. A return goes false -> true and calls onReNetConnected(true). A
            // repeated true broadcast stops at the next check.
            boolean connected = isConnected(context);
            if (mConnected != null && mConnected == connected) {
                return;
            }
            // Only a connection that follows a loss counts as a reconnect.
            boolean isReconnect = mConnected != null;
            // The state is stored even when no listener is set, so a listener set later still gets
            // only real changes.
            mConnected = connected;
            if (mNetConnectedListener == null) {
                return;
            }
            if (connected) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            } else {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    };

    public NetWatchdog(Context context) {
        // The application context is used, so registering the receiver does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        mNetConnectedListener = listener;
    }

    public void startWatch() {
        if (mWatching) {
            return;
        }
        mWatching = true;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!mWatching) {
            return;
        }
        mWatching = false;
        // Cleared so that the first broadcast after the next startWatch counts as the initial
        // state, not as a reconnect.
        mConnected = null;
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * 当前是否使用移动网络连接
     */
    public static boolean is4GConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // False when there is no active network, when the ConnectivityManager is null, or when the
        // active network is not the mobile type, for example Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public interface NetConnectedListener {
        /**
         * @param isReconnect true when the connection comes back after a loss
         */
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
