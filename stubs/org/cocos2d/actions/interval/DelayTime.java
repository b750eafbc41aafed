// Stand-in for the cocos2d-android engine's DelayTime: it only takes its time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;

public class DelayTime extends Action {
    public static DelayTime action(float duration) {
        return new DelayTime(duration);
    }

    protected DelayTime(float duration) {
        super(duration);
    }
}
