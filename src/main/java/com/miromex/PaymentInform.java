/*
 * Classifies the build's publish channel, read once from the Yodo1 SDK, into the groups other code
 * checks. The channel name is fetched in a static initializer that uses GetActivity.activity, so
 * that activity must be set before this class is first touched; reading Yodo1Config.B_DEMO_VERSION
 * also triggers that load. Each is*Group method calls equals on a constant with the cached name as
 * argument, so a null channel name makes every check return false.
 */
package com.miromex;

import android.util.Log;

import com.yodo1.sdk.game.Yodo14GameBasic;

public class PaymentInform {
	
	public static final String TAG = "PaymentInform";

	/**
	 * Channel names compared against the SDK's value; isCommonGroup accepts all 29 constants
	 * except publishName_tencent, which only isTencentGroup matches.
	 */
	public static final String publishName_telecom = "telecom";
	public static final String publishName_cmcc = "cmcc";
	public static final String publishName_unicom = "unicom";
	public static final String publishName_touchpay = "touchpay";

	public static final String publishName_360 = "360";
	public static final String publishName_js = "js";
	public static final String publishName_sytx = "sytx";
	public static final String publishName_wdj = "wdj";
	public static final String publishName_sg17173 = "sg17173";
	public static final String publishName_lenovo = "lenovo";

	/**
	 * isKupaiGroup matches the names from here through publishName_uc, 17 in all;
	 * publishName_91android and publishName_tencent fall outside it.
	 */
	public static final String publishName_kupai = "kupai";
	public static final String publishName_nduo = "nduo";
	public static final String publishName_baidu = "baidu";
	public static final String publishName_baidu334 = "baidu334";
	public static final String publishName_opera = "opera";
	public static final String publishName_zhongxin = "zhongxin";
	public static final String publishName_huawei = "huawei";
	public static final String publishName_wyjq = "wyjq";
	public static final String publishName_xingrui = "xingrui";
	public static final String publishName_dmzs = "dmzs";
	public static final String publishName_xly = "xly";
	public static final String publishName_jule = "jule";
	public static final String publishName_gxws = "gxws";
	public static final String publishName_bojin = "bojin";
	public static final String publishName_fhw = "fhw";
	public static final String publishName_azsc = "azsc";
	public static final String publishName_uc = "uc";
	public static final String publishName_91android = "91android";
	public static final String publishName_tencent = "tencent";

	
    /**
     * Fixed for the life of the process, since it is computed once at class load and never
     * refreshed.
     */
    private static final String s_publishNameString = Yodo14GameBasic.getInstance().getPublishChannelName(GetActivity.activity);

    /**
     * True for every named channel but tencent, so every Kupai-group channel is also a
     * common-group channel; an unknown or null name gives false. Logs the cached name at verbose
     * level on each call.
     */
    public static boolean isCommonGroup() {
    	Log.v(TAG, "publishNameString-" + s_publishNameString);
    	if (publishName_telecom.equals(s_publishNameString)
    			|| publishName_cmcc.equals(s_publishNameString)
    			|| publishName_unicom.equals(s_publishNameString)
    			|| publishName_touchpay.equals(s_publishNameString)
    			
    			|| publishName_360.equals(s_publishNameString)
    			|| publishName_js.equals(s_publishNameString)
    			|| publishName_sytx.equals(s_publishNameString)
    			|| publishName_wdj.equals(s_publishNameString)
    			|| publishName_sg17173.equals(s_publishNameString)
    			|| publishName_lenovo.equals(s_publishNameString)
    			
    			|| publishName_kupai.equals(s_publishNameString)
    			|| publishName_uc.equals(s_publishNameString)
    			|| publishName_nduo.equals(s_publishNameString)
    			|| publishName_baidu.equals(s_publishNameString)
    			|| publishName_baidu334.equals(s_publishNameString)
    			|| publishName_opera.equals(s_publishNameString)
    			 
    			|| publishName_zhongxin.equals(s_publishNameString)
    			|| publishName_huawei.equals(s_publishNameString)
    			|| publishName_wyjq.equals(s_publishNameString)
    			|| publishName_xingrui.equals(s_publishNameString)
    			 
    			|| publishName_dmzs.equals(s_publishNameString)
    			|| publishName_xly.equals(s_publishNameString)
    			|| publishName_jule.equals(s_publishNameString)
    			|| publishName_gxws.equals(s_publishNameString)
    			 
    			|| publishName_bojin.equals(s_publishNameString)
    			|| publishName_fhw.equals(s_publishNameString)
    			|| publishName_azsc.equals(s_publishNameString)
    			|| publishName_91android.equals(s_publishNameString)
    			) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A subset of isCommonGroup; its result also seeds Yodo1Config.B_DEMO_VERSION.
     */
    public static boolean isKupaiGroup() {
    	if (publishName_kupai.equals(s_publishNameString)
    			|| publishName_nduo.equals(s_publishNameString)
    			|| publishName_baidu.equals(s_publishNameString)
    			|| publishName_baidu334.equals(s_publishNameString)
    			|| publishName_opera.equals(s_publishNameString)
    			 
    			|| publishName_zhongxin.equals(s_publishNameString)
    			|| publishName_huawei.equals(s_publishNameString)
    			|| publishName_wyjq.equals(s_publishNameString)
    			|| publishName_xingrui.equals(s_publishNameString)
    			 
    			|| publishName_dmzs.equals(s_publishNameString)
    			|| publishName_xly.equals(s_publishNameString)
    			|| publishName_jule.equals(s_publishNameString)
    			|| publishName_gxws.equals(s_publishNameString)
    			 
    			|| publishName_bojin.equals(s_publishNameString)
    			|| publishName_fhw.equals(s_publishNameString)
    			|| publishName_azsc.equals(s_publishNameString)
    			|| publishName_uc.equals(s_publishNameString)
    			) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Matches publishName_telecom only, a name that isCommonGroup also accepts, so both checks can
     * be true at once.
     */
    public static boolean isTelecomGroup() {
    	if (publishName_telecom.equals(s_publishNameString)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * touchpay is in the common group too, so this and isCommonGroup can both be true.
     */
    public static boolean isTouchpayGroup() {
    	if (publishName_touchpay.equals(s_publishNameString)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * tencent is the only named channel outside both the common and Kupai groups.
     */
    public static boolean isTencentGroup() {
    	if (publishName_tencent.equals(s_publishNameString)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the cached name unchanged, the same value the group checks compare against.
     */
    public static String getPublishName() {
        return s_publishNameString;
    }

}
