// Stand-in for the cocos2d-android engine's texture: nothing is rendered, so its render settings
// do nothing.
package org.cocos2d.opengl;

public class Texture2D {
    public static void setAntiAliasTexParameters() {
    }
}
