// Stand-in for the cocos2d-android engine's scheduler: each frame the Director hands it dt, and it
// calls the scheduled selectors and steps the running actions.
package org.cocos2d.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CocosNode;

public class Scheduler {
    static Scheduler _sharedScheduler = null;
    float timeScale = 1;
    final ArrayList<Object> timerTargets = new ArrayList<Object>();
    final ArrayList<Method> timerMethods = new ArrayList<Method>();
    final ArrayList<Action> actions = new ArrayList<Action>();

    public static Scheduler sharedScheduler() {
        if (_sharedScheduler == null) {
            _sharedScheduler = new Scheduler();
        }
        return _sharedScheduler;
    }

    public void setTimeScale(float scale) {
        timeScale = scale;
    }

    public void tick(float dt) {
        dt *= timeScale;
        for (int i = 0; i < timerTargets.size(); i++) {
            try {
                timerMethods.get(i).invoke(timerTargets.get(i), dt);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        for (Action action : new ArrayList<Action>(actions)) {
            // An earlier action's callback may have stopped this one.
            if (actions.contains(action)) {
                action.step(dt);
                if (action.isDone()) {
                    actions.remove(action);
                }
            }
        }
    }

    public void schedule(Object target, String selector) {
        try {
            timerMethods.add(target.getClass().getMethod(selector, float.class));
            timerTargets.add(target);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public void unschedulerAll(Object target) {
        for (int i = timerTargets.size() - 1; i >= 0; i--) {
            if (timerTargets.get(i) == target) {
                timerTargets.remove(i);
                timerMethods.remove(i);
            }
        }
    }

    public void addAction(Action action, CocosNode target) {
        action.start(target);
        actions.add(action);
    }

    public void removeAllActions(CocosNode target) {
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (actions.get(i).target == target) {
                actions.remove(i);
            }
        }
    }
}
