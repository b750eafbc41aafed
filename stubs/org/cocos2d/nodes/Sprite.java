// Stand-in for the cocos2d-android engine's sprite: it opens its image from the app's assets, so a
// missing image fails as in the engine, and keeps its tint; nothing is drawn.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CCColor3B;

public class Sprite extends CocosNode {
    CCColor3B color = new CCColor3B(255, 255, 255);

    public static Sprite sprite(String path) {
        try {
            InputStream image = Director.sharedDirector().getActivity().getAssets().open(path);
            image.close();
        } catch (IOException e) {
            throw new RuntimeException("Cannot load image " + path, e);
        }
        return new Sprite();
    }

    public void setColor(CCColor3B color) {
        this.color = color;
    }
}
