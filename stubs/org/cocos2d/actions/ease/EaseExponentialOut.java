// Stand-in for the cocos2d-android engine's EaseExponentialOut: fast at first, then slowing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.Action;

public class EaseExponentialOut extends EaseAction {
    public static EaseExponentialOut action(Action action) {
        return new EaseExponentialOut(action);
    }

    protected EaseExponentialOut(Action action) {
        super(action);
    }

    protected float ease(float t) {
        return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
    }
}
