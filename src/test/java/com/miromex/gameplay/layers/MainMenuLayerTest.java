/*
 * Checks the main menu layer on a non-demo channel after fresh starts. It covers the start state,
 * the promotion page that grows in once per run, the Play, Store, About, Help and Exit buttons,
 * the settings panel's animations and the layer's plain calls. Time passes only through runFrames,
 * so every check after an animation states the seconds it lets run.
 */
package com.miromex.gameplay.layers;

import static com.miromex.MainMenuRun.launch;
import static com.miromex.MainMenuRun.layer;
import static com.miromex.MainMenuRun.logged;
import static com.miromex.MainMenuRun.newRun;
import static com.miromex.MainMenuRun.runFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.Yodo1Settings;
import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;
import com.yodo1.SD002.megajump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuLayerTest {
    /**
     * Scale tolerance: below this counts as collapsed, and within it of 1 counts as fully open.
     */
    private static final float COLLAPSED = .001f;

    @Test
    public void startShowsTheMenuAndStartsTheMegaPointsManager() {
        // Set true before the start so the later assert shows the start resets it.
        MainMenu.isMegaJumpServerConnected = true;
        MainMenuScreen activity = newRun();
        MainMenuLayer layer = layer();
        assertSame(activity, GetActivity.activity);
        assertTrue(MegaPointsManager.sharedManager().initialized());
        assertFalse(MainMenu.isMegaJumpServerConnected);
        // The last dialog shown during the start is expected to be closed already.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(GetActivity.m_bIsConnectedToInternet);
        assertTrue(layer.getVisible() && layer.menu.getVisible() && layer.playItem.getVisible());
        assertTrue(layer.settingsLayer.getScale() < COLLAPSED && layer.settingsCloseItem.getScale() < COLLAPSED);
        // The splash background is still on the window right after the start and is expected to be
        // gone within 0.6 seconds.
        assertNotNull(activity.getWindow().getDecorView().getBackground());
        runFrames(.6);
        assertNull(activity.getWindow().getDecorView().getBackground());
    }

    @Test
    public void promotionPageGrowsInOnceAndItsCloseButtonBouncesTheMenuBack() {
        newRun();
        MainMenuLayer layer = layer();
        Yodo1PromotionLayer page = layer.m_promotionLayer;
        // On a new run the page is growing in, and settings stays disabled until it finishes.
        assertFalse(layer.settingsItem.isEnabled());
        // A tap while disabled is expected to do nothing, so m_bisSetting is still false a second
        // later.
        layer.settingsItem.activate();
        runFrames(1);
        assertFalse(layer.m_bisSetting);
        assertTrue(page.getVisible() && layer.settingsItem.isEnabled());
        assertEquals(1f, page.getScale(), COLLAPSED);
        // With the page open, play, store and settings are expected at x 720, 1020 and 560; after
        // closing they return to 240, 340 and 140.
        assertPositions(layer, 720, 1020, 560);

        // The close button only sets isPromotionDialogSkip. Within 1.5 seconds the layer is
        // expected to clear it, mark the page as shown for this run, hide the page and bring the
        // buttons back.
        page.closeItem.activate();
        assertTrue(MainMenuLayer.isPromotionDialogSkip);
        runFrames(1.5);
        assertFalse(MainMenuLayer.isPromotionDialogSkip);
        assertTrue(Yodo1Settings.s_isHadpopUpPromotionDlg);
        assertPositions(layer, 240, 340, 140);
        assertFalse(page.getVisible());
        // A second start in the same run builds no page, because s_isHadpopUpPromotionDlg is set.
        launch();
        assertNull(layer().m_promotionLayer);

        Yodo1Settings.s_isHadpopUpPromotionDlg = false;
        // An empty AssetManager cannot open the page image, so the page is built empty and
        // settings is enabled at once.
        MainMenuLayer withoutPage = MainMenuLayer.node(new Activity() {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        });
        assertTrue(withoutPage.m_promotionLayer.getResisEmpty());
        assertTrue(withoutPage.settingsItem.isEnabled());
    }

    private static void assertPositions(MainMenuLayer layer, float play, float store, float settings) {
        assertEquals(play, layer.playItem.getPositionX(), 1);
        assertEquals(store, layer.storeItem.getPositionX(), 1);
        assertEquals(settings, layer.settingsItem.getPositionX(), 1);
    }

    @Test
    public void playHidesTheLayerAndOpensTheWorldSelector() {
        newRun();
        MainMenuLayer layer = layer();
        layer.playItem.activate();
        // Play moves the layer to y -1000, hides it with its menu and panel, and marks the
        // promotion as shown.
        assertEquals(-1000, layer.getPositionY(), 0);
        assertFalse(layer.getVisible() || layer.menu.getVisible() || layer.settingsLayer.getVisible());
        assertTrue(logged("Analytics", "/app/MainMenu/WorldSelector/"));
        assertTrue(Yodo1Settings.s_isHadpopUpPromotionDlg);
    }

    @Test
    public void settingsPanelOpensAndClosesIgnoringTapsWhileClosing() {
        newRun();
        // With the page marked as shown, the new start has no page, so settings can be tapped at
        // once.
        Yodo1Settings.s_isHadpopUpPromotionDlg = true;
        launch();
        MainMenuLayer layer = layer();
        layer.settingsItem.activate();
        // Settings is disabled while the panel grows, so repeated taps cannot start a second
        // opening.
        assertFalse(layer.settingsItem.isEnabled());
        runFrames(.6);
        // After 0.6 seconds the panel and its close button are full size, settings has shrunk away
        // and store has moved out to x 1020.
        assertEquals(1f, layer.settingsLayer.getScale(), COLLAPSED);
        assertEquals(1f, layer.settingsCloseItem.getScale(), COLLAPSED);
        assertTrue(layer.settingsItem.getScale() < COLLAPSED);
        assertEquals(1020, layer.storeItem.getPositionX(), 1);
        assertTrue(logged("Analytics", "/app/MainMenu/Settings/"));

        // A settings tap 0.2 seconds into closing is expected to be ignored. Afterwards the panel
        // is shut, settings is back and enabled, the close button is hidden and disabled, and
        // store is back at 340.
        layer.settingsCloseItem.activate();
        runFrames(.2);
        layer.settingsItem.activate();
        runFrames(.5);
        assertTrue(layer.settingsLayer.getScale() < COLLAPSED);
        assertEquals(1f, layer.settingsItem.getScale(), COLLAPSED);
        assertTrue(layer.settingsItem.isEnabled());
        assertFalse(layer.settingsCloseItem.getVisible() || layer.settingsCloseItem.isEnabled());
        assertEquals(340, layer.storeItem.getPositionX(), 1);

        // After opening the panel, leaving through Play and showing the layer again, settings is
        // expected to open to full size once more.
        layer.settingsItem.activate();
        runFrames(.6);
        layer.playItem.activate();
        MainMenuLayer.show();
        layer.settingsItem.activate();
        runFrames(.6);
        assertEquals(1f, layer.settingsLayer.getScale(), COLLAPSED);
    }

    @Test
    public void storeButtonOpensTheStore() {
        newRun();
        MainMenuLayer layer = layer();
        assertTrue(layer.storeItem.getVisible());
        // With the store shown, settings sits at x 140 rather than at the demo's 240.
        assertEquals(140, layer.settingsItem.getPositionX(), 0);
        layer.storeItem.activate();
        assertTrue(logged("Analytics", "/app/MainMenu/Store/"));
    }

    @Test
    public void aboutHelpAndExitShowTheirDialogs() {
        MainMenuScreen activity = newRun();
        MainMenuLayer layer = layer();
        layer.aboutItem.activate();
        assertDialog(activity.getString(R.string.about));
        layer.helpItem.activate();
        assertDialog(activity.getString(R.string.help));
        layer.exitItem.activate();
        assertDialog(activity.getString(R.string.exit));
        // Showing the exit dialog does not finish the activity; only its Yes button does.
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFrames(0);
        assertTrue(activity.isFinishing());
    }

    private static void assertDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void layerCallsDoWhatTheirCodeSays() {
        MainMenuScreen activity = newRun();
        MainMenuLayer layer = layer();
        // A touch at (10, 10): the layer takes touches while shown and refuses them once hidden or
        // made invisible.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(layer.ccTouchesBegan(touch) && layer.ccTouchesEnded(touch));
        MainMenuLayer.hide();
        assertFalse(layer.ccTouchesBegan(touch) || layer.ccTouchesEnded(touch));
        // show puts the layer back at y 0 and makes it, its menu and the settings panel visible.
        MainMenuLayer.show();
        assertEquals(0, layer.getPositionY(), 0);
        assertTrue(layer.getVisible() && layer.menu.getVisible() && layer.settingsLayer.getVisible());
        layer.setVisible(false);
        assertFalse(layer.ccTouchesBegan(touch));

        // Each link button is expected to start an ACTION_VIEW intent for its own address.
        layer.menuGetSet();
        assertView(activity, "http://www.google.com");
        layer.menuTwitter();
        assertView(activity, "http://mobile.twitter.com/Megajumpgame");
        layer.menuYoutube();
        assertView(activity, "http://www.youtube.com/getsetgames");
        layer.menuMore();
        assertTrue(logged("Analytics", "/app/MainMenu/MoreGames/"));
        layer.menuOptions();
        assertTrue(logged("Analytics", "/app/MainMenu/Options/"));
        layer.moreGame();
        // moreGame is expected to log a request that names the activity's class.
        assertTrue(logged("Yodo14GameCommunity", "More games page requested by " + activity.getLocalClassName()));
        layer.turnOffSplashBackgrounds();
        assertNull(activity.getWindow().getDecorView().getBackground());

        layer.shutdown();
        // After shutdown, hide is expected to leave the layer at y 0.
        MainMenuLayer.hide();
        assertEquals(0, layer.getPositionY(), 0);
    }

    private static void assertView(MainMenuScreen activity, String url) {
        // Takes the next intent the activity started, so each call checks the one sent by the
        // button just before it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
