package com.miromex.menus;

import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.Sprite;

/**
 * A sprite menu item that bounces when tapped, then calls its selector.
 */
public class BounceMenuItem extends MenuItemSprite {
    public static BounceMenuItem item(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector) {
        return new BounceMenuItem(normal, selected, disabled, target, selector);
    }

    protected BounceMenuItem(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector) {
        super(normal, selected, disabled, target, selector);
    }

    public void activate() {
        if (isEnabled()) {
            // A selector that animates the item stops the bounce.
            setScale(1.2f);
            runAction(EaseBounceOut.action(ScaleTo.action(0.3f, 1f)));
        }
        super.activate();
    }
}
