// Stand-in for the cocos2d-android engine's atlas sprite type.
package org.cocos2d.nodes;

public class AtlasSprite extends Sprite {
}
