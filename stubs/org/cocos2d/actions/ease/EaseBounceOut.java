// Stand-in for the cocos2d-android engine's EaseBounceOut: reaches the end, then bounces on it.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.Action;

public class EaseBounceOut extends EaseAction {
    public static EaseBounceOut action(Action action) {
        return new EaseBounceOut(action);
    }

    protected EaseBounceOut(Action action) {
        super(action);
    }

    protected float ease(float t) {
        if (t < 1 / 2.75f) {
            return 7.5625f * t * t;
        } else if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + .75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + .9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + .984375f;
    }
}
