// Stand-in for the cocos2d-android engine's menu item: a tap activates it, and an enabled item
// then calls its target's selector.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.nodes.CocosNode;

public class MenuItem extends CocosNode {
    final Object target;
    final String selector;
    boolean isEnabled_ = true;

    protected MenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public void activate() {
        if (isEnabled_) {
            CallFunc.action(target, selector).execute();
        }
    }

    public void setIsEnabled(boolean enabled) {
        isEnabled_ = enabled;
    }

    public boolean isEnabled() {
        return isEnabled_;
    }

    public String getSelector() {
        return selector;
    }
}
