// Stand-in for the cocos2d-android engine's Sequence: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.CocosNode;

public class Sequence extends Action {
    final Action[] actions;
    int current;

    public static Sequence actions(Action... actions) {
        return new Sequence(actions);
    }

    protected Sequence(Action[] actions) {
        super(0);
        this.actions = actions;
    }

    public void start(CocosNode aTarget) {
        super.start(aTarget);
        current = 0;
        actions[0].start(aTarget);
    }

    public void step(float dt) {
        while (current < actions.length) {
            actions[current].step(dt);
            if (!actions[current].isDone()) {
                return;
            }
            // The next action starts in the same frame, so an instant one runs at once.
            dt = 0;
            if (++current < actions.length) {
                actions[current].start(target);
            }
        }
    }

    public boolean isDone() {
        return current >= actions.length;
    }
}
