// Stand-in for the cocos2d-android engine's menu: a layer that holds its items.
package org.cocos2d.menus;

import org.cocos2d.layers.Layer;

public class Menu extends Layer {
    public static Menu menu(MenuItem... items) {
        Menu menu = new Menu();
        for (MenuItem item : items) {
            menu.addChild(item, 0);
        }
        return menu;
    }
}
