package com.galdarix.publishing.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class AppMarketUtils {

    /**
     * Opens the app's page in an app market: the market with package marketPkg, or any market when
     * marketPkg is empty.
     */
    public static void goAppShop(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // If marketPkg names a market that is not installed, startActivity throws and the same
        // toast shows as when there is no market at all.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // Needed so that a context that is not an Activity can start the market.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }
}
