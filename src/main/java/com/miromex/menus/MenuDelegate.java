package com.miromex.menus;

/**
 * Where the main menu's buttons lead.
 */
public interface MenuDelegate {
    void menuWorldSelector();

    void menuStore();

    void menuOptions();
}
