package com.miromex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.yodo1.SD002.megajump.R;

/**
 * Holds the running activity for code that has no Context of its own, and the dialogs shown over
 * it.
 */
public class GetActivity {
    public static Activity activity;
    /** Set by the start: true on a normal-size screen. */
    public static boolean m_bNormal = false;
    public static boolean m_bIsConnectedToInternet = false;
    static ProgressDialog activityIndicator = null;

    public static void ShowActivityIndicator() {
        activityIndicator = ProgressDialog.show(activity, null, null, true);
    }

    public static void CloseActivityIndicator() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (activityIndicator != null) {
                    activityIndicator.dismiss();
                    activityIndicator = null;
                }
            }
        });
    }

    public static void LaunchYodo1About() {
        showDialog(R.string.about, null);
    }

    public static void LaunchYodo1Help() {
        showDialog(R.string.help, null);
    }

    /**
     * Yodo1Config.B_ISUSE_SDKEXIT is false, so the game asks itself; Yes finishes the activity.
     */
    public static void LaunchYodo1Exit() {
        showDialog(R.string.exit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                activity.finish();
            }
        });
    }

    public static void LaunchWebView(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * With no yes listener the dialog has an OK button; with one it asks Yes or No.
     */
    private static void showDialog(final int messageId, final DialogInterface.OnClickListener yes) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(messageId)).setCancelable(true);
                if (yes == null) {
                    builder.setNeutralButton(activity.getString(R.string.ok), null);
                } else {
                    builder.setPositiveButton(android.R.string.yes, yes).setNegativeButton(android.R.string.no, null);
                }
                builder.create().show();
            }
        });
    }
}
