/*
 * Drives the MP manager through fresh starts of the main menu under Robolectric. Each test begins
 * with newRun, which resets the shared managers and flags as a new process would but keeps saved
 * preferences, so a test can save a balance or gems, start again and check what the start did with
 * them. Server replies are fed straight to handleResponse as built HTTP responses. Billing is
 * swapped for one that pays at once only inside a try/finally.
 */
package com.miromex;

import static com.miromex.MainMenuRun.layer;
import static com.miromex.MainMenuRun.newRun;
import static com.miromex.MainMenuRun.runFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.screens.MainMenuScreen;
import com.yodo1.SD002.megajump.R;
import com.yodo1.sdk.game.Yodo14GameSmsPay;
import com.yodo1.sdk.game.Yodo14GameSmsPayListener;

import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.HttpProtocolParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MegaPointsManagerTest {
    /** Billing that pays at once; only tests put it in place. */
    static class PaidSmsPay extends Yodo14GameSmsPay {
        /**
         * Writes the billing singleton field directly; the paid test puts null back in finally so
         * later tests do not get paid billing.
         */
        static void install(Yodo14GameSmsPay pay) {
            instance = pay;
        }

        public void startPay(Activity activity, String product, Yodo14GameSmsPayListener listener) {
            listener.onSuccess();
        }
    }

    @Test
    public void unpaidActivationAwardsNothingAndASecondRequestWaits() {
        newRun();
        MainMenuLayer layer = layer();
        // The first yes starts an activation payment; the second comes while isActivationPopUped
        // is set and is expected to start nothing, so only one billing log line appears.
        layer.onYes(1);
        layer.onYes(1);
        assertEquals(1, ShadowLog.getLogsForTag("Yodo14GameSmsPay").size());
        assertTrue(layer.isActivationPopUped);
        // Running the queued main-thread work is expected to clear the pop-up flag after the
        // unpaid attempt, with no MP awarded and the install still a demo.
        runFrames(0);
        assertFalse(layer.isActivationPopUped);
        assertEquals(0, MegaPointsManager.sharedManager().mp);
        assertTrue(Yodo1Settings.getIsDemoVersion());
    }

    @Test
    public void paidActivationAwardsMegaPointsAndEndsTheDemo() {
        newRun();
        PaidSmsPay.install(new PaidSmsPay());
        try {
            // PaidSmsPay calls onSuccess inside startPay, so the 2000 MP and the activation are
            // expected to be in place before onYes returns.
            layer().onYes(1);
        } finally {
            PaidSmsPay.install(null);
        }
        assertEquals(2000, MegaPointsManager.sharedManager().mp);
        assertFalse(Yodo1Settings.getIsDemoVersion());
    }

    @Test
    public void balanceIsSavedAndReadBackOnTheNextLaunch() {
        // newRun clears the manager but keeps preferences, so the second start must read 100 - 30
        // = 70 back from storage.
        newRun();
        MegaPointsManager.sharedManager().awardMP(100);
        MegaPointsManager.sharedManager().spendMP(30);
        assertEquals(70, MegaPointsManager.sharedManager().mp);
        newRun();
        assertEquals(70, MegaPointsManager.sharedManager().mp);
    }

    @Test
    public void startTurnsGemsIntoMegaPointsAtTheBoughtRate() {
        newRun();
        // 3 gems at the normal rate are expected to give 15 MP (5 each) and leave 0 stored gems;
        // with double conversion bought, 3 more gems add 30 (10 each), for 45.
        storeGems(3, false);
        newRun();
        assertEquals(15, MegaPointsManager.sharedManager().mp);
        assertEquals(0, SettingsManager.sharedSettingsManager().getInt("gems"));
        storeGems(3, true);
        newRun();
        assertEquals(15 + 30, MegaPointsManager.sharedManager().mp);
    }

    private static void storeGems(int gems, boolean doubleConversion) {
        // Saving puts the gems in preferences before the next newRun, whose start does the
        // conversion.
        SettingsManager.sharedSettingsManager().setValue("gems", gems);
        SettingsManager.sharedSettingsManager().setValue("IsBuyDoubleConversion", doubleConversion);
        SettingsManager.sharedSettingsManager().save();
    }

    @Test
    public void serverReplyAwardsReferralsAndOffers() throws Exception {
        MainMenuScreen activity = newRun();
        // A fresh manager starts from the saved balance, 0 here, so only this reply's awards
        // count.
        MegaPointsManager._sharedMPManager = null;
        MegaPointsManager manager = MegaPointsManager.sharedManager();
        // Two referrals at 500 each plus a 300 offer are expected to give 1000 + 300 = 1300. The
        // reply is also expected to store HideEnterCode and switch FlurryEnabled off.
        manager.handleResponse(reply("[{\"c\":\"AB12\",\"m\":2,\"o\":300,\"r\":1,\"w\":1}]"));
        assertEquals("AB12", manager.megaCode);
        assertEquals(2 * 500 + 300, manager.mp);
        // The referral alert is shown before the offer alert, so it is the second-to-last dialog.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(activity.getString(R.string.Msg_alertReferralBountyClaimed, 2, 1000),
                shadowOf((AlertDialog) dialogs.get(dialogs.size() - 2)).getMessage().toString());
        assertEquals(activity.getString(R.string.Msg_alertOfferAwarded, 300),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(activity.getSharedPreferences("GSGSettings", 0).getBoolean("HideEnterCode", false));
        assertFalse(MainMenuScreen.FlurryEnabled);
        assertClosed(manager);
        assertTrue(manager.initialized());
    }

    @Test
    public void badServerRepliesAwardNothingAndStillEndInitialization() throws Exception {
        newRun();
        // None of these three bodies is accepted: one with a space before the array, an empty one,
        // and an entry without o. Each must award nothing yet still close the client and end
        // initialization.
        for (String body : new String[] {" [{\"c\":\"A\",\"m\":1,\"o\":5}]", "", "[{\"c\":\"A\",\"m\":1}]"}) {
            // A new manager for each body keeps one reply's outcome from carrying into the next.
            MegaPointsManager._sharedMPManager = null;
            MegaPointsManager manager = MegaPointsManager.sharedManager();
            manager.handleResponse(reply(body));
            assertEquals(0, manager.mp);
            assertClosed(manager);
            assertTrue(manager.initialized());
        }
    }

    private static BasicHttpResponse reply(String body) throws Exception {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.setEntity(new StringEntity(body, "UTF-8"));
        return response;
    }

    private static void assertClosed(MegaPointsManager manager) {
        // A shut-down HttpClient throws IllegalStateException on execute, so this proves the
        // client was closed without any network call.
        assertThrows(IllegalStateException.class, () -> manager.httpClient.execute(new HttpGet("http://localhost/")));
    }

    @Test
    public void alertsShowTheirStrings() {
        MainMenuScreen activity = newRun();
        MegaPointsManager.alertInvalidCode();
        assertAlert(activity.getString(R.string.error), activity.getString(R.string.Msg_alertInvalidCode));
        MegaPointsManager.alertNoConnection();
        assertAlert(activity.getString(R.string.connectionError), activity.getString(R.string.Msg_alertNoConnection));
        MegaPointsManager.alertMegaCodeSuccess();
        // The success message is formatted with 500, the same per-referral award the reply test
        // expects.
        assertAlert(activity.getString(R.string.thanks), activity.getString(R.string.Msg_alertMegaCodeSuccess, 500));
    }

    private static void assertAlert(String title, String message) {
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, alert.getTitle().toString());
        assertEquals(message, alert.getMessage().toString());
    }

    @Test
    public void md5IsLowercaseHexOfTheUtf8Bytes() {
        // A single non-ASCII character checks that the text is hashed as UTF-8 bytes and printed
        // as lowercase hex.
        assertEquals("c03410a5204b21cd8229ff754688d743", MegaPointsManager.md5("\u00fc"));
    }

    @Test
    public void userAgentIsTheHttpClientsUserAgent() {
        newRun();
        // The shared user agent must equal this fixed string and must be the one set on the
        // manager's HTTP client parameters.
        assertEquals("2131165676 2131165678", UserAgent.sharedInstance().getUserAgent());
        assertEquals(UserAgent.sharedInstance().getUserAgent(),
                HttpProtocolParams.getUserAgent(MegaPointsManager.sharedManager().httpClient.getParams()));
    }

    @Test
    public void commonChannelIsNoDemo() {
        // On the channel this build is published under, the name is expected to be the one
        // asserted, in the common group only and not a demo build.
        newRun();
        assertEquals("cmcc", PaymentInform.getPublishName());
        assertTrue(PaymentInform.isCommonGroup());
        assertFalse(PaymentInform.isKupaiGroup() || PaymentInform.isTelecomGroup() || PaymentInform.isTouchpayGroup()
                || PaymentInform.isTencentGroup() || Yodo1Config.B_DEMO_VERSION);
    }
}
