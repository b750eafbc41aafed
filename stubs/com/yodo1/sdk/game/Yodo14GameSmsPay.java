// Stand-in for the publisher's SMS billing (not rebuilt): no payment can be made here, so every
// request is answered as unpaid.
package com.yodo1.sdk.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Yodo14GameSmsPay {
    protected static Yodo14GameSmsPay instance = null;

    public static Yodo14GameSmsPay getInstance() {
        if (instance == null) {
            instance = new Yodo14GameSmsPay();
        }
        return instance;
    }

    /** Answers later on the main thread, as a payment dialog would. */
    public void startPay(Activity activity, String product, final Yodo14GameSmsPayListener listener) {
        Log.i("Yodo14GameSmsPay", "No billing in this build; " + product + " is not paid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onFailed();
            }
        });
    }
}
