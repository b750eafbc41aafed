package com.miromex.gameplay.layers;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;

/**
 * A layer with a menu.
 */
public class MenuLayer extends Layer {
    protected Menu menu;

    /** Shows or hides this layer together with its children. */
    protected void setLayerVisible(boolean visible) {
        setVisible(visible);
        if (children != null) {
            for (CocosNode child : children) {
                child.setVisible(visible);
            }
        }
    }
}
