/*
 * Keeps the player's MP balance in a lazily created singleton and saves every change through
 * SettingsManager under the "mp" key. start() converts any stored gems to MP at conversionRate and
 * applies the first-run award. It then runs serverInit once per instance, which marks
 * initialization finished. handleResponse parses a server reply as a JSON array, records the
 * returned code and referral flag, and grants referral and offer MP; once the body is read, every
 * path closes the HTTP client and sets fullyInitialized under initializeLock with notifyAll. The
 * static alert methods post dialogs to the UI thread of GetActivity.activity, and md5 turns a
 * string into a lowercase hex digest.
 */
package com.miromex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;
import com.yodo1.SD002.megajump.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MegaPointsManager implements ResponseHandler<String>, Yodo1Config {
    static MegaPointsManager _sharedMPManager = null;
    /**
     * Built when the singleton is constructed, using the fixed string from UserAgent;
     * handleResponse closes it on each path after the body is read.
     */
    AndroidHttpClient httpClient = AndroidHttpClient.newInstance(UserAgent.sharedInstance().getUserAgent());
    HttpGet httpGet;

    public static MegaPointsManager sharedManager() {
        if (_sharedMPManager == null) {
            _sharedMPManager = new MegaPointsManager();
        }
        return _sharedMPManager;
    }

    /**
     * Replaced by the "c" value of a server reply in handleResponse.
     */
    public String megaCode = "Blank";
    /**
     * Restored from the persisted HideEnterCode flag in the constructor; handleResponse overwrites
     * it and saves it back under that key.
     */
    public boolean referred = false;
    /**
     * MP granted per referral: awardReferral multiplies the server's count by this, so 3 referrals
     * give 1500 MP; alertMegaCodeSuccess also formats it into its message.
     */
    public int referralBounty = 500;
    private boolean alreadyInitialized = false;
    /**
     * Monitor guarding fullyInitialized; threads waiting on it are woken by notifyAll each time
     * the flag is set or read.
     */
    public Object initializeLock = new Object();
    private boolean fullyInitialized = false;
    public int conversionRate;
    /**
     * Read from settings once, when the singleton is built; after that this field is the working
     * balance and each change is written back to settings.
     */
    public int mp = SettingsManager.sharedSettingsManager().getInt("mp");

    private MegaPointsManager() {
        if (!Yodo1Settings.getIsBuyDoubleConversion()) {
            conversionRate = CONVERSIONRATE;
        } else {
            conversionRate = 10;
        }
        // handleResponse writes this key, so a referral recorded in an earlier session survives a
        // restart.
        referred = SettingsManager.sharedSettingsManager().getBoolean("HideEnterCode");
    }

    /**
     * Reads the flag under initializeLock so a thread sees the value set by serverInit or
     * handleResponse on another thread; it also calls notifyAll, waking any thread waiting on the
     * lock.
     */
    public boolean initialized() {
        synchronized (initializeLock) {
            boolean returnValue = fullyInitialized;
            initializeLock.notifyAll();
            return returnValue;
        }
    }

    /**
     * Adds to the balance and saves at once, so each change is written as it happens; a negative
     * amount lowers the total.
     */
    public void awardMP(int amount) {
        mp += amount;
        SettingsManager.sharedSettingsManager().setValue("mp", mp);
        SettingsManager.sharedSettingsManager().save();
    }

    /**
     * Mirror of awardMP: subtracts and saves immediately.
     */
    public void spendMP(int amount) {
        mp -= amount;
        SettingsManager.sharedSettingsManager().setValue("mp", mp);
        SettingsManager.sharedSettingsManager().save();
    }

    /**
     * Must run after GetActivity.activity is set, since it reads that activity's shared
     * preferences.
     */
    public void start() {
        int gems = SettingsManager.sharedSettingsManager().getInt("gems");
        if (gems > 0) {
            // Example: 4 gems at a rate of 5 give 20 MP. The gem count is zeroed before awardMP so
            // the same gems are not converted again on a later start.
            int newMP = gems * conversionRate;
            SettingsManager.sharedSettingsManager().setValue("gems", 0);
            awardMP(newMP);
        }
        SharedPreferences prefs = GetActivity.activity.getSharedPreferences("GSGPrefs", Context.MODE_PRIVATE);
        // A missing firstRun key counts as a first run; this method does not write the key.
        if (prefs.getBoolean("firstRun", true)) {
            awardMP(NUM_INITIAL_MP);
        }
        // Limits serverInit to the first start call on this instance; later calls still convert
        // gems and check firstRun.
        if (!alreadyInitialized) {
            serverInit();
        }
        alreadyInitialized = true;
    }

    /**
     * Finishes initialization without any network request: hides the activity indicator, marks the
     * MegaJump server as not connected in MainMenu, and then publishes fullyInitialized to
     * waiters.
     */
    void serverInit() {
        GetActivity.CloseActivityIndicator();
        MainMenu.isMegaJumpServerConnected = false;
        synchronized (initializeLock) {
            fullyInitialized = true; //announce in all cases that the MegaPointsManager has finished initializing
            initializeLock.notifyAll();
        }
    }

    /**
     * ResponseHandler callback whose returned string is always null, so callers learn the outcome
     * only through the fields and flags it sets. A body that is empty or does not start with '['
     * is treated as a JSON error.
     */
    public String handleResponse(HttpResponse response)
            throws ClientProtocolException, IOException {
        GetActivity.CloseActivityIndicator();
        // Local count of referrals from the "m" key; it shadows the mp balance field.
        int mp = 0;
        String jsonString = EntityUtils.toString(response.getEntity());
        Log.e("MegaPointsManager", "Server Response: " + jsonString);
        try {
            if ((jsonString == null) || (jsonString.length() == 0)) {
                throw new JSONException("Not a valid JSON response from server.");
            }
            if (jsonString.charAt(0) != '[') {
                throw new JSONException("Not a valid JSON response from server.");
            }

            // Only the first element of the array is read; a missing "c", "m" or "o" raises
            // JSONException, while "r" and "w" default to 0.
            JSONArray ja = (JSONArray) new JSONTokener(jsonString).nextValue();
            JSONObject jObject = ja.getJSONObject(0);
            megaCode = jObject.getString("c");
            mp = jObject.getInt("m");
            referred = (jObject.optInt("r", 0) == 1);
            int offerMegaPoints = jObject.getInt("o");
            // An absent or zero "w" enables Flurry; any other value disables it.
            MainMenuScreen.FlurryEnabled = (jObject.optInt("w", 0) == 0);
            // Throws ClassCastException if the current activity is not a MainMenuScreen; the
            // generic catch below then ends initialization the same way a JSON error does, with
            // fields set so far kept.
            MainMenuScreen mmScreen = (MainMenuScreen) GetActivity.activity;
            mmScreen.prepareOfferLibrary();
            SettingsManager.sharedSettingsManager().setValue("HideEnterCode", referred);
            SettingsManager.sharedSettingsManager().save();
            // Referral and offer MP are granted only after HideEnterCode is saved, and only for
            // positive values.
            if (mp > 0) {
                awardReferral(mp);
            }
            if (offerMegaPoints > 0) {
                awardOffer(offerMegaPoints);
            }
        } catch (JSONException e) {
            Log.e("MegaPointsManager", "JSONException : " + e.getMessage());
            httpClient.close();
            synchronized (initializeLock) {
                fullyInitialized = true; //announce an error in initialization of the MegaPointsManager
                initializeLock.notifyAll();
            }
            return null;
        } catch (Exception e) {
            Log.e("MegaPointsManager", "Exception : " + e.getMessage());
            httpClient.close();
            synchronized (initializeLock) {
                fullyInitialized = true; //announce an error in initialization of the MegaPointsManager
                initializeLock.notifyAll();
            }
            return null;
        } finally {
            // Runs on every path, including the early returns from the catches, so the indicator
            // is hidden whatever happened.
            GetActivity.CloseActivityIndicator();
        }
        // Success path: same cleanup as the error branches, so waiters on initializeLock are
        // released whatever the reply held.
        httpClient.close();
        synchronized (initializeLock) {
            fullyInitialized = true; //announce that the MegaPointsManager has finished initializing
            initializeLock.notifyAll();
        }
        return null;
    }

    private void awardReferral(int amt) {
        SafeAudio.sharedManager().safePlayEffect("ui_unlock");
        SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
        // The dialog shows both the raw referral count and the resulting MP.
        int mpVal = amt * referralBounty;
        MegaPointsManager.alertReferralBountyClaimed(amt, mpVal);
        awardMP(mpVal);
        Analytics.getInstance().trackPageview("/app/Referrals/ReferrerReward/");
        AchievementManager.getInstance().unlock(46);
    }

    /**
     * Offer MP is credited as given, with no multiplier, and unlike awardReferral it unlocks no
     * achievement.
     */
    private void awardOffer(int amt) {
        SafeAudio.sharedManager().safePlayEffect("ui_unlock");
        SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
        alertOfferAwarded(amt);
        awardMP(amt);
        Analytics.getInstance().trackPageview("/app/Offers/OfferReward/");
    }

    /**
     * Synchronizes on the activity only while posting; the dialog itself is built later on the UI
     * thread. The format string receives the referral count first, then the MP value.
     */
    public static void alertReferralBountyClaimed(final int num, final int mpValue) {
        synchronized (GetActivity.activity) {
            GetActivity.activity.runOnUiThread(new Runnable() {
                public void run() {

                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.Msg_alertReferralBountyClaimed_title));
                    String strmsg = GetActivity.activity.getString(R.string.Msg_alertReferralBountyClaimed);
                    String strmsg1 = String.format(strmsg, num, mpValue);
                    builder.setMessage(strmsg1)
                            .setCancelable(true)
                            .setNeutralButton(GetActivity.activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    // Touching outside does not dismiss the dialog, though setCancelable(true)
                    // still lets the back key close it; the empty click listener leaves dismissal
                    // to the dialog's own button handling.
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }

    /**
     * Unlike the other alerts it posts without locking the activity, and its button label is a
     * literal rather than a resource.
     */
    public static void alertOfferAwarded(final int awardAmount) {
        GetActivity.activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                builder.setTitle(GetActivity.activity.getString(R.string.Msg_alertOfferAwarded_title));
                String strmsg = GetActivity.activity.getString(R.string.Msg_alertOfferAwarded);
                String strmsg1 = String.format(strmsg, awardAmount);
                builder.setMessage(strmsg1)
                        .setCancelable(true)
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }

    /**
     * Shows a fixed error message with no formatted values.
     */
    public static void alertInvalidCode() {
        synchronized (GetActivity.activity) {
            GetActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.error));
                    builder.setMessage(GetActivity.activity.getString(R.string.Msg_alertInvalidCode))
                            .setCancelable(true)
                            .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }

    public static void alertNoConnection() {
        synchronized (GetActivity.activity) {
            GetActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.connectionError));
                    builder.setMessage(GetActivity.activity.getString(R.string.Msg_alertNoConnection))
                            .setCancelable(true)
                            .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }

    /**
     * Reads referralBounty from the singleton when the dialog is built on the UI thread, so it
     * shows the value current at that moment.
     */
    public static void alertMegaCodeSuccess() {
        synchronized (GetActivity.activity) {
            GetActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.thanks));
                    String strmsg = GetActivity.activity.getString(R.string.Msg_alertMegaCodeSuccess);
                    String strmsg1 = String.format(strmsg, MegaPointsManager.sharedManager().referralBounty);
                    builder.setMessage(strmsg1)
                            .setCancelable(true)
                            .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }

    /**
     * Returns null if UTF-8 or MD5 is unavailable; otherwise the 16-byte digest becomes 32
     * lowercase hex characters. A null s throws NullPointerException from getBytes, which is not
     * caught here.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.reset();
            try {
                digest.update(s.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF makes the byte unsigned, so -1 becomes "ff" rather than
                // "ffffffff"; a value below 16 such as 0x0a gives "a", which the branch pads to
                // "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                if (h.length() == 1) {
                    hexString.append("0");
                    hexString.append(h);
                } else {
                    hexString.append(h);
                }
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
