// Stand-in for the cocos2d-android engine's toggle menu item: it only tells which of its items is
// selected.
package org.cocos2d.menus;

public class MenuItemToggle extends MenuItem {
    int selectedIndex;

    protected MenuItemToggle(Object target, String selector) {
        super(target, selector);
    }

    public int selectedIndex() {
        return selectedIndex;
    }
}
