// Stand-in for the cocos2d-android engine's sprite: it opens its image from the app's assets, so a
// missing image fails as in the engine; nothing is drawn.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CCColor3B;

public class Sprite extends CocosNode {
    public static Sprite sprite(String path) {
        try {
            InputStream image = Director.sharedDirector().getActivity().getAssets().open(path);
            image.close();
        } catch (IOException e) {
            throw new RuntimeException("Cannot load image " + path, e);
        }
        return new Sprite();
    }

    /** Nothing is drawn, so the tint is not kept. */
    public void setColor(CCColor3B color) {
    }
}
