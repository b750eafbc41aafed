package com.miromex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;

import java.time.Duration;

import org.cocos2d.nodes.Director;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts the program as its launcher would, and runs its frames.
 */
public class MainMenuRun {
    /** Clears what a new process would not have, then starts. */
    public static MainMenuScreen newRun() {
        MegaPointsManager._sharedMPManager = null;
        SettingsManager._sharedSettingsManager = null;
        Yodo1Settings.s_isHadpopUpPromotionDlg = false;
        MainMenuLayer.isPromotionDialogSkip = false;
        return launch();
    }

    /** Starts the main menu again within the same run. */
    public static MainMenuScreen launch() {
        return Robolectric.buildActivity(MainMenuScreen.class).setup().get();
    }

    public static MainMenuLayer layer() {
        return ((MainMenu) Director.sharedDirector().getRunningScene()).layer;
    }

    public static void runFrames(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
