// Stand-in for the publisher's more-games page, an ad service (not rebuilt): it logs the request.
package com.yodo1.sdk.game;

import android.app.Activity;
import android.util.Log;

public class Yodo14GameCommunity {
    static Yodo14GameCommunity instance = null;

    public static Yodo14GameCommunity getInstance() {
        if (instance == null) {
            instance = new Yodo14GameCommunity();
        }
        return instance;
    }

    public void showMoreGamesPage(Activity activity) {
        Log.i("Yodo14GameCommunity", "More games page requested by " + activity.getLocalClassName());
    }
}
