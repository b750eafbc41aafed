package com.miromex.gameplay.layers;

import com.miromex.tools.Analytics;

import org.cocos2d.nodes.Sprite;

/**
 * The settings panel that the main menu grows open; analyticsPrefix names the screen it opens on.
 */
public class SettingsLayer extends MenuLayer {
    public String analyticsPrefix = "";

    public static SettingsLayer node() {
        return new SettingsLayer();
    }

    protected SettingsLayer() {
        addChild(Sprite.sprite("Frames/settings-panel.png"), 0);
    }

    public void showLayer() {
        setLayerVisible(true);
        Analytics.getInstance().trackPageview("/app/" + analyticsPrefix + "/Settings/");
    }

    public void hideLayer() {
        setLayerVisible(false);
    }
}
