package com.miromex.gameplay.layers;

import android.app.Activity;

import java.io.IOException;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.Sprite;

/**
 * The promotion page shown once a run over the main menu; its close button asks MainMenuLayer to
 * skip it through isPromotionDialogSkip.
 */
public class Yodo1PromotionLayer extends MenuLayer {
    static final String PAGE_IMAGE = "Frames/featured-page.png";
    /** Set while the page is being closed, so it is closed once. */
    public boolean isSkiping = false;
    private boolean resIsEmpty = false;
    MenuItemSprite closeItem;

    public static Yodo1PromotionLayer node(Activity owner) {
        return new Yodo1PromotionLayer(owner);
    }

    protected Yodo1PromotionLayer(Activity owner) {
        try {
            owner.getAssets().open(PAGE_IMAGE).close();
        } catch (IOException e) {
            // Without its picture the page is left empty and is not shown.
            resIsEmpty = true;
            return;
        }
        addChild(Sprite.sprite(PAGE_IMAGE), 0);
        Sprite close = Sprite.sprite("Frames/featured-button-close.png");
        closeItem = MenuItemSprite.item(close, close, close, this, "menuClose");
        closeItem.setPosition(440, 280);
        menu = Menu.menu(closeItem);
        addChild(menu, 1);
        setLayerVisible(false);
    }

    public boolean getResisEmpty() {
        return resIsEmpty;
    }

    public void menuClose() {
        MainMenuLayer.isPromotionDialogSkip = true;
    }

    public void showLayer() {
        setLayerVisible(true);
    }

    public void hideLayer() {
        setLayerVisible(false);
    }
}
