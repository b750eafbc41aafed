// Stand-in for the cocos2d-android engine's ScaleTo: scales its node to the end scale over the
// duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.CocosNode;

public class ScaleTo extends Action {
    final float endScale;
    float startScale;

    public static ScaleTo action(float duration, float scale) {
        return new ScaleTo(duration, scale);
    }

    protected ScaleTo(float duration, float scale) {
        super(duration);
        endScale = scale;
    }

    public void start(CocosNode aTarget) {
        super.start(aTarget);
        startScale = aTarget.getScale();
    }

    public void update(float t) {
        target.setScale(startScale + (endScale - startScale) * t);
    }
}
