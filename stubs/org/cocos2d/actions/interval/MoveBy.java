// Stand-in for the cocos2d-android engine's MoveBy: moves its node by (dx, dy) over the duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.Action;
import org.cocos2d.nodes.CocosNode;

public class MoveBy extends Action {
    final float deltaX, deltaY;
    float startX, startY;

    public static MoveBy action(float duration, float x, float y) {
        return new MoveBy(duration, x, y);
    }

    protected MoveBy(float duration, float x, float y) {
        super(duration);
        deltaX = x;
        deltaY = y;
    }

    public void start(CocosNode aTarget) {
        super.start(aTarget);
        startX = aTarget.getPositionX();
        startY = aTarget.getPositionY();
    }

    public void update(float t) {
        target.setPosition(startX + deltaX * t, startY + deltaY * t);
    }
}
