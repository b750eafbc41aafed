/*
 * Calls Robolectric directly rather than newRun, so the static managers and flags are not reset
 * before the start. It idles the main looper for one second so the start's timed actions finish.
 * It then prints each menu item's position, scale, visibility and enabled state, along with the
 * promotion page, the channel, the demo state and the MP balance.
 */
package com.miromex.gameplay.layers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miromex.MegaPointsManager;
import com.miromex.PaymentInform;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;

import java.time.Duration;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.Director;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the main menu under Robolectric and prints what it holds; it checks nothing.
 * Run: mvn -q test -Dtest=MainMenuLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuLauncher {
    @Test
    public void start() {
        Robolectric.buildActivity(MainMenuScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainMenuLayer layer = ((MainMenu) Director.sharedDirector().getRunningScene()).layer;
        System.out.println("Main menu, layer visible: " + layer.getVisible());
        for (MenuItem item : new MenuItem[] {layer.playItem, layer.settingsItem, layer.settingsCloseItem,
                layer.aboutItem, layer.helpItem, layer.storeItem, layer.exitItem}) {
            // Each line is labelled by the item's selector, padded to 18 characters so the columns
            // line up.
            System.out.printf("  %-18s at (%.0f, %.0f) scale %.2f %s %s%n", item.getSelector(), item.getPositionX(),
                    item.getPositionY(), item.getScale(), item.getVisible() ? "visible" : "hidden",
                    item.isEnabled() ? "enabled" : "disabled");
        }
        // The page is null when it was not built, so the null check keeps this line from throwing.
        System.out.println("Promotion page shown: " + (layer.m_promotionLayer != null && layer.m_promotionLayer.getVisible()));
        System.out.println("Channel: " + PaymentInform.getPublishName() + ", demo build: "
                + Yodo1Config.B_DEMO_VERSION + ", demo: " + Yodo1Settings.getIsDemoVersion());
        System.out.println("MP: " + MegaPointsManager.sharedManager().mp);
    }
}
