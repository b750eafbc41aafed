package com.miromex.menus;

/**
 * The type of the main menu's music and sound toggle fields; the menu builds none.
 */
public class BounceToggleMenuItem {
}
