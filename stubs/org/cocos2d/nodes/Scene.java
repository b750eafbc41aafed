// Stand-in for the cocos2d-android engine's scene: the root node that the Director runs.
package org.cocos2d.nodes;

public class Scene extends CocosNode {
}
