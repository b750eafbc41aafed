// Stand-in for the cocos2d-android engine's sprite menu item: its normal, selected and disabled
// images are its children.
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;

public class MenuItemSprite extends MenuItem {
    public static MenuItemSprite item(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector) {
        return new MenuItemSprite(normal, selected, disabled, target, selector);
    }

    protected MenuItemSprite(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector) {
        super(target, selector);
        addChild(normal, 0);
        addChild(selected, 0);
        addChild(disabled, 0);
    }
}
