/*
 * Build-wide flags and numeric constants shared by implementing classes such as MegaPointsManager.
 */
package com.miromex;

public interface Yodo1Config {
    public static final boolean TX_VERSION = false; //是否腾讯版
    public static final boolean CHEAT = false; //只有在调试过程中为true
    public static final boolean REVIEWVERSION = false;
    public static final boolean B_SDK_PAY = true;
    /**
     * Not a compile-time constant: reading it initializes this interface and PaymentInform, which
     * needs GetActivity.activity to be set.
     */
    public static final boolean B_DEMO_VERSION = PaymentInform.isKupaiGroup();  //demo版
    public static final boolean scaleView = true;//游戏画面是否按比例还是全屏

    //是否产生第二游戏
    public static final boolean B_ISHAVEMOREGAME = false;
    //是否SDK退出游戏
    public static final boolean B_ISUSE_SDKEXIT = false;
    //是否商店有基地菜单
    public static final boolean B_ISHAVESTOREMAINMENU = true;


    /**
     * Awarded by MegaPointsManager.start on a first run; at 0 that award changes nothing.
     */
    public static final int NUM_INITIAL_MP = 0;    //初始金币
    /**
     * MP per gem in MegaPointsManager; with double conversion bought it uses 10 instead.
     */
    public static final int CONVERSIONRATE = 5;
    public static final boolean B_SDK_TOASTMSG = false; //false为不处理SDK插屏广告Toast弹出消息
    public static final boolean B_SDK_CANCELTOSUCCESS = false;
    public static final int MOMEY_SMALL_PAY = 5000;
    public static final int STAR_SMALL_PAY = 5;
    public static final int STAR_GIFT = 2;
    public static final int MOMEY_LARGE_PAY = 12000;
    public static final int STAR_LARGE_PAY = 12;
    public static final int MOMEY_ACTIVATE_GIVE = 2000;
}
