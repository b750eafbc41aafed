package com.miromex.menus;

import android.app.Activity;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.tools.Analytics;

import org.cocos2d.nodes.Scene;

/**
 * The main menu's scene: it holds MainMenuLayer and is the layer's MenuDelegate. The world
 * selector, store and options screens are not part of this code, so each request is only tracked.
 */
public class MainMenu extends Scene implements MenuDelegate {
    public static boolean isMegaJumpServerConnected = false;
    public final MainMenuLayer layer;

    public MainMenu(Activity owner) {
        layer = MainMenuLayer.node(owner);
        layer.menuDelegate = this;
        addChild(layer, 0);
    }

    public void menuWorldSelector() {
        Analytics.getInstance().trackPageview("/app/MainMenu/WorldSelector/");
    }

    public void menuStore() {
        Analytics.getInstance().trackPageview("/app/MainMenu/Store/");
    }

    public void menuOptions() {
        Analytics.getInstance().trackPageview("/app/MainMenu/Options/");
    }
}
