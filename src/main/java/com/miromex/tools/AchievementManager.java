/*
 * Records an unlocked achievement as a true flag under "achievement" plus its id, then saves at
 * once. That save also writes any other settings that were set but not yet saved.
 */
package com.miromex.tools;

import com.miromex.SettingsManager;

/**
 * Keeps unlocked achievements through SettingsManager, as "achievement<id>".
 */
public class AchievementManager {
    static AchievementManager instance = null;

    public static AchievementManager getInstance() {
        if (instance == null) {
            instance = new AchievementManager();
        }
        return instance;
    }

    public void unlock(int id) {
        SettingsManager.sharedSettingsManager().setValue("achievement" + id, true);
        SettingsManager.sharedSettingsManager().save();
    }
}
