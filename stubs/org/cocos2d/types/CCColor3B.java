// Stand-in for the cocos2d-android engine's RGB colour; nothing is drawn, so it keeps no value.
package org.cocos2d.types;

public class CCColor3B {
    public CCColor3B(int r, int g, int b) {
    }
}
