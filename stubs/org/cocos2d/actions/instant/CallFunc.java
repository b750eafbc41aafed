// Stand-in for the cocos2d-android engine's CallFunc: an instant action that calls the public
// method named selector on its target.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.Action;

public class CallFunc extends Action {
    final Object callee;
    final String selector;

    public static CallFunc action(Object target, String selector) {
        return new CallFunc(target, selector);
    }

    protected CallFunc(Object target, String selector) {
        super(0);
        callee = target;
        this.selector = selector;
    }

    public void update(float t) {
        execute();
    }

    public void execute() {
        try {
            callee.getClass().getMethod(selector).invoke(callee);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        }
    }
}
