// Stand-in for the cocos2d-android engine's action: over its duration it hands update() the
// fraction of time gone, from 0 to 1; an instant action takes no time.
package org.cocos2d.actions;

import org.cocos2d.nodes.CocosNode;

public class Action {
    protected CocosNode target;
    protected final float duration;
    float elapsed;

    protected Action(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void start(CocosNode aTarget) {
        target = aTarget;
        elapsed = 0;
    }

    public void step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public void update(float t) {
    }

    public boolean isDone() {
        return elapsed >= duration;
    }
}
