// Stand-in for the cocos2d-android engine's ease actions: runs the inner action over the same time
// along an eased curve.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.CocosNode;

public abstract class EaseAction extends Action {
    final Action other;

    protected EaseAction(Action action) {
        super(action.getDuration());
        other = action;
    }

    public void start(CocosNode aTarget) {
        super.start(aTarget);
        other.start(aTarget);
    }

    public void update(float t) {
        other.update(ease(t));
    }

    protected abstract float ease(float t);
}
