// Stand-in for the cocos2d-android engine's layer: a node that claims touches while its touch is
// enabled.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;

public class Layer extends CocosNode {
    protected boolean isTouchEnabled_ = false;

    public void setIsTouchEnabled(boolean enabled) {
        isTouchEnabled_ = enabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return isTouchEnabled_;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return isTouchEnabled_;
    }

    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
    }
}
