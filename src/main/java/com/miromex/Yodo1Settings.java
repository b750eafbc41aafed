package com.miromex;

/**
 * The demo and activation state, kept through SettingsManager. The gameplay sets the tutorial,
 * demo and double conversion flags under the keys read here.
 */
public class Yodo1Settings {
    /** Whether the promotion page has popped up in this run. */
    public static boolean s_isHadpopUpPromotionDlg = false;

    public static boolean getIsBuyDoubleConversion() {
        return SettingsManager.sharedSettingsManager().getBoolean("IsBuyDoubleConversion");
    }

    /**
     * A new install is a demo until a paid activation stores "IsActivated".
     */
    public static boolean getIsDemoVersion() {
        return !SettingsManager.sharedSettingsManager().getBoolean("IsActivated");
    }

    public static void setIsDemoVersion(boolean demo) {
        saveFlag("IsActivated", !demo);
    }

    public static boolean getIsFinishTutorial() {
        return SettingsManager.sharedSettingsManager().getBoolean("IsFinishTutorial");
    }

    public static boolean getIsFinishDemo() {
        return SettingsManager.sharedSettingsManager().getBoolean("IsFinishDemo");
    }

    public static void setIsSaved(boolean saved) {
        saveFlag("IsSaved", saved);
    }

    public static void setIsUsedFreeStar(boolean used) {
        saveFlag("IsUsedFreeStar", used);
    }

    private static void saveFlag(String key, boolean value) {
        SettingsManager.sharedSettingsManager().setValue(key, value);
        SettingsManager.sharedSettingsManager().save();
    }
}
