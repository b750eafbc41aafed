// Stand-in for the publisher's SDK (not rebuilt): it tells the channel this build is published on,
// from the "yodo1_channel" meta-data of the app's manifest.
package com.yodo1.sdk.game;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Yodo14GameBasic {
    static Yodo14GameBasic instance = null;

    public static Yodo14GameBasic getInstance() {
        if (instance == null) {
            instance = new Yodo14GameBasic();
        }
        return instance;
    }

    /** Null when the manifest names no channel. */
    public String getPublishChannelName(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("yodo1_channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
