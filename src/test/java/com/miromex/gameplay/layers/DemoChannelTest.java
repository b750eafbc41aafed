/*
 * Starts the main menu with the channel metadata set to a demo channel before each test. It checks
 * that this channel hides the store, centres the settings button and builds no promotion page. It
 * also checks that Play follows the saved tutorial and demo flags.
 */
package com.miromex.gameplay.layers;

import static com.miromex.MainMenuRun.layer;
import static com.miromex.MainMenuRun.logged;
import static com.miromex.MainMenuRun.newRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.miromex.PaymentInform;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs on kupai, a demo channel; PaymentInform reads the channel once, when it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoChannelTest {
    @Before
    public void publishOnADemoChannel() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is changed before newRun, so the metadata is already in place
        // when the start reads the channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("yodo1_channel", "kupai");
    }

    @Test
    public void kupaiChannelIsADemo() {
        newRun();
        assertEquals("kupai", PaymentInform.getPublishName());
        assertTrue(PaymentInform.isKupaiGroup() && PaymentInform.isCommonGroup() && Yodo1Config.B_DEMO_VERSION);
        assertFalse(PaymentInform.isTencentGroup());
    }

    @Test
    public void demoHidesTheStoreAndThePromotion() {
        newRun();
        MainMenuLayer layer = layer();
        assertFalse(layer.storeItem.getVisible());
        // With the store hidden, the settings button is expected at x 240 rather than 140.
        assertEquals(240, layer.settingsItem.getPositionX(), 0);
        // With no page to wait for, settings is expected to be enabled at once.
        assertNull(layer.m_promotionLayer);
        assertTrue(layer.settingsItem.isEnabled());
    }

    @Test
    public void playInTheDemoFollowsTutorialAndDemoProgress() {
        newRun();
        // Tutorial and demo both unfinished: Play hides the layer at y -1000 and clears IsSaved
        // and IsUsedFreeStar, which saveFlags had set true.
        saveFlags(false, false);
        layer().playItem.activate();
        assertEquals(-1000, layer().getPositionY(), 0);
        assertFalse(SettingsManager.sharedSettingsManager().getBoolean("IsSaved"));
        assertFalse(SettingsManager.sharedSettingsManager().getBoolean("IsUsedFreeStar"));

        newRun();
        // Tutorial done but demo not: Play still leaves the menu, yet IsSaved stays true.
        saveFlags(true, false);
        layer().playItem.activate();
        assertEquals(-1000, layer().getPositionY(), 0);
        assertTrue(SettingsManager.sharedSettingsManager().getBoolean("IsSaved"));

        newRun();
        // Both done: Play keeps the menu at y 0 and asks billing for the activation product,
        // logged exactly once.
        saveFlags(true, true);
        layer().playItem.activate();
        assertEquals(0, layer().getPositionY(), 0);
        assertTrue(logged("Yodo14GameSmsPay", "No billing in this build; product_activate is not paid"));
        assertEquals(1, ShadowLog.getLogsForTag("Yodo14GameSmsPay").size());
    }

    /**
     * IsSaved and IsUsedFreeStar start true so each case shows whether Play cleared them.
     */
    private static void saveFlags(boolean tutorialFinished, boolean demoFinished) {
        SettingsManager.sharedSettingsManager().setValue("IsFinishTutorial", tutorialFinished);
        SettingsManager.sharedSettingsManager().setValue("IsFinishDemo", demoFinished);
        SettingsManager.sharedSettingsManager().setValue("IsSaved", true);
        SettingsManager.sharedSettingsManager().setValue("IsUsedFreeStar", true);
        SettingsManager.sharedSettingsManager().save();
    }
}
