// Stand-in for the cocos2d-android engine's node: it keeps the tree, position, scale and visibility
// that the menus set, and runs actions and scheduled selectors; nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.actions.Action;
import org.cocos2d.actions.Scheduler;

public class CocosNode {
    protected ArrayList<CocosNode> children;
    protected boolean visible_ = true;
    float positionX, positionY, scaleX = 1, scaleY = 1;

    public void addChild(CocosNode child, int z) {
        if (children == null) {
            children = new ArrayList<CocosNode>();
        }
        children.add(child);
    }

    public void removeAllChildren(boolean cleanup) {
        if (children != null) {
            for (CocosNode child : children) {
                if (cleanup) {
                    child.stopAllActions();
                }
            }
            children.clear();
        }
    }

    public void setVisible(boolean visible) {
        visible_ = visible;
    }

    public boolean getVisible() {
        return visible_;
    }

    public void setPosition(float x, float y) {
        positionX = x;
        positionY = y;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public float getScale() {
        return scaleY;
    }

    public void setAnchorPoint(float x, float y) {
    }

    public void runAction(Action action) {
        Scheduler.sharedScheduler().addAction(action, this);
    }

    public void stopAllActions() {
        Scheduler.sharedScheduler().removeAllActions(this);
    }

    /** Calls the public method named selector with the frame's dt on every frame. */
    public void schedule(String selector) {
        Scheduler.sharedScheduler().schedule(this, selector);
    }

    /** Leaving the running scene stops this node's actions and those of its children. */
    public void onExit() {
        if (children != null) {
            for (CocosNode child : children) {
                child.onExit();
            }
        }
        stopAllActions();
    }

    public void shutdown() {
        stopAllActions();
        Scheduler.sharedScheduler().unschedulerAll(this);
    }

    public static void shutdownObject(CocosNode node) {
        if (node != null) {
            node.shutdown();
        }
    }
}
