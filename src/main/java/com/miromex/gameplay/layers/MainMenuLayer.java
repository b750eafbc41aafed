/*
 * Builds and runs the game's title screen as a cocos2d layer. The constructor creates the
 * background, a single Menu holding the play, settings, settings-close, about, help, store and
 * exit buttons, and a settings panel. While Yodo1Settings.s_isHadpopUpPromotionDlg is false, it
 * also creates a promotion panel. Button taps reach methods by selector name; those methods
 * animate buttons on and off screen, open or close the settings panel, hand off to menuDelegate,
 * or call GetActivity launchers. showLayer and hideLayer toggle the whole layer, and the static
 * show and hide reach the one instance kept in m_instance. Every frame, tick polls
 * isPromotionDialogSkip to start closing the promotion panel.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;
import com.yodo1.sdk.game.Yodo14GameCommunity;
import com.yodo1.sdk.game.Yodo14GameSmsPay;
import com.yodo1.sdk.game.Yodo14GameSmsPayListener;

import java.util.Random;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseExponentialOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.MoveBy;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCColor3B;

public class MainMenuLayer extends MenuLayer implements Yodo1Config, ConfirmPurchaseCallback {
	/**
	 * Static flag polled by tick every frame; when it is true, tick starts promotionPageOut,
	 * clears the flag and marks the promotion as shown.
	 */
	public static boolean isPromotionDialogSkip = false;
	public static final int UI_PLAYITEM_X =  240;
	public static final int UI_PLAYITEM_Y =  256;
	public static final int UI_STOREITEM_X =  340;
	public static final int UI_STOREITEM_Y =  156;
	public static final float UI_EXITITEM_X = 400.0f;
	public static final float UI_EXITITEM_Y = 37.0f;
	public static final float UI_ABOUTITEM_X = 240.0f;
	public static final float UI_ABOUTITEM_Y = 37.0f;
	public static final float UI_HELPITEM_X = 80.0f;
	public static final float UI_HELPITEM_Y = 37.0f;
	public static final int UI_SETTINGS_X =  30;
	public static final int UI_SETTINGS_Y =  141;
	public static final int UI_SETTING_X =  140;
	public static final int UI_SETTING_Y =  156;
	public static final int UI_SETTINGCLOSE_X =  55;
	/**
	 * Set by the constructor and cleared by shutdown; the static show and hide do nothing while it
	 * is null.
	 */
	private static MainMenuLayer m_instance = null;
	public MenuDelegate menuDelegate;
	MenuItemToggle musicItem;
	MenuItemToggle soundItem;
	AtlasSprite moreAnim;
	Sprite downloaded;
	boolean m_bShowFeatured = false;
	boolean m_bIsShown = false;
	/**
	 * True from the moment menuSettings opens the panel until hideSettingsLayer or
	 * resetSettingsMenu(false) clears it, so it stays true through the close animation.
	 */
	boolean m_bisSetting = false;
	Random rand = new Random();
	Sprite musicOn;
	Sprite musicOff;
	Sprite soundOn;
	Sprite soundOff;
	BounceToggleMenuItem musicOffItem;
	BounceToggleMenuItem musicOnItem;
	BounceToggleMenuItem soundOffItem;
	BounceToggleMenuItem soundOnItem;
	float shakeTime;
	float moreTimer;
	/**
	 * Stays false until the first showLayer, so menuSound plays no click effect before the menu
	 * has been shown.
	 */
	boolean playSound = false;
	boolean isActive = false;
	boolean inputLocked = false;
	/**
	 * Input lag passed to Director.changeInputLag by showLayer; hideLayer sets 15 instead.
	 */
	long mainMenuInputLag = 60;
	long gameInputLag = 30;
	/**
	 * Blocks ActivationGo from starting a second payment; only the pay listener's success, failure
	 * or cancel callbacks clear it.
	 */
	public boolean isActivationPopUped = false; 
	Sprite closeButton;
	Sprite downloadButton;
	Sprite play;
	BounceMenuItem playItem;
	SettingsLayer settingsLayer;
	Sprite settings;
	BounceMenuItem settingsItem;
	Sprite settingsClose;
	BounceMenuItem settingsCloseItem;
	Sprite about;
	Sprite aboutSelected;
	MenuItemSprite aboutItem;
	Sprite help;
	Sprite helpSelected;
	MenuItemSprite helpItem;
	Sprite storeSprite;
	BounceMenuItem storeItem;
	Sprite exitSprite;
	Sprite exitSelected;
	MenuItemSprite exitItem;
	/**
	 * Created only by the constructor, and only when the promotion has not yet been shown and the
	 * layer reports resources through getResisEmpty.
	 */
	Yodo1PromotionLayer m_promotionLayer;
	
	public static MainMenuLayer node(Activity owner){
		return new MainMenuLayer(owner);
	}
			
	protected MainMenuLayer(Activity owner) {
		super();
		m_bIsShown = false;
		// Registers this layer as the target of the static show and hide; a later construction
		// replaces the earlier one.
		m_instance = this;
		Texture2D.setAntiAliasTexParameters();		
		// Resets the global scheduler time scale to 1, so every action in this layer runs at
		// normal speed.
		Scheduler.sharedScheduler().setTimeScale(1.0f);
		
		playSound = false;
		
		setIsTouchEnabled(true);
		// Runs tick every frame for as long as this layer stays scheduled; onExit and shutdown
		// unschedule it.
		schedule("tick");
		
		closeButton = Sprite.sprite("Frames/featured-button-close.png");
		downloadButton = Sprite.sprite("Frames/featured-button-download.png");
		
		Sprite background = Sprite.sprite("megajump-android-title.png");
		addChild(background, 16);
	    background.setScale(1.0f);
	    // Background placement depends on the screen flag: (171, 190) when GetActivity.m_bNormal
	    // is set, otherwise (256, 290).
	    background.setPosition(GetActivity.m_bNormal ? 171 : 256, GetActivity.m_bNormal ? 190 : 290);
	    background.setVisible(true);

		play = Sprite.sprite("Frames/title-button-play.png");
		play.setVisible(false);
        // Taps call the named method by reflection-style selector, so renaming menuPlay without
        // updating this string breaks the button; the same holds for every item below.
        playItem = BounceMenuItem.item(play, play, play, this, "menuPlay");
        playItem.setPosition(UI_PLAYITEM_X, UI_PLAYITEM_Y);
        playItem.setScale(1.0f);
		
		settingsLayer = SettingsLayer.node();
        addChild(settingsLayer, 20);
        // Starts at near-zero scale, so the panel is effectively invisible until menuSettings
        // scales it up to 1.
        settingsLayer.setScale(.00001f);
        settingsLayer.setAnchorPoint(0, 0);
        settingsLayer.setPosition(UI_SETTINGS_X, UI_SETTINGS_Y);
        settingsLayer.analyticsPrefix = "MainMenu";
	     
	    settings = Sprite.sprite("Frames/seting-button.png");
	    settingsItem = BounceMenuItem.item(settings, settings, settings, this,"menuSettings");
	    // In a demo build running as demo, the store is hidden, so the settings button moves to x
	    // 240 instead of 140.
	    settingsItem.setPosition(B_DEMO_VERSION && Yodo1Settings.getIsDemoVersion()?240:UI_SETTING_X, UI_SETTING_Y);
	    
	    settingsClose = Sprite.sprite("Frames/button-optionsclose.png");
	    settingsCloseItem = BounceMenuItem.item(settingsClose, settingsClose, settingsClose, this, "menuSettingsClose");
	    settingsCloseItem.setPosition(UI_SETTINGCLOSE_X, UI_SETTINGS_Y);
	    // The close button starts shrunk to nothing and only grows when menuSettings opens the
	    // panel.
	    settingsCloseItem.setScale(.00001f);
		
	    about = Sprite.sprite("Frames/info-about.png");
	    aboutSelected = Sprite.sprite("Frames/info-about.png");
		// Darkened copy used as the pressed image, so the button greys out while touched.
		aboutSelected.setColor(new CCColor3B(100,100,100));
		// Tapping this item calls menuFacebook, which opens the about page.
		aboutItem = MenuItemSprite.item(about, aboutSelected, about, this,"menuFacebook");
		aboutItem.setIsEnabled(true);
		aboutItem.setScaleX(1);
		
		help = Sprite.sprite("Frames/info-help.png");
		helpSelected = Sprite.sprite("Frames/info-help.png");
		helpSelected.setColor(new CCColor3B(100,100,100));
		helpItem = MenuItemSprite.item(help, helpSelected, help, this,"menuHelp");
		helpItem.setScaleX(1);
	    
	    storeSprite = Sprite.sprite("Frames/store-button.png");
	    storeItem = BounceMenuItem.item(storeSprite, storeSprite, storeSprite, this, "menuStore");
	    storeItem.setPosition(UI_STOREITEM_X, UI_STOREITEM_Y);
	    if(B_DEMO_VERSION && Yodo1Settings.getIsDemoVersion()){
	    	storeItem.setVisible(false);
	    }
	    else{
	    	storeItem.setVisible(true);
	    }
	    	    
	    exitSprite = Sprite.sprite("Frames/info-exit.png");
	    exitSelected = Sprite.sprite("Frames/info-exit.png");
	    exitSelected.setColor(new CCColor3B(100,100,100));
	    exitItem = MenuItemSprite.item(exitSprite, exitSelected, exitSprite, this,"exitGame");
	    exitItem.setPosition(UI_EXITITEM_X,UI_EXITITEM_Y);
	    exitItem.setScaleX(1);
	    aboutItem.setPosition(UI_ABOUTITEM_X,UI_ABOUTITEM_Y);
	    helpItem.setPosition(UI_HELPITEM_X,UI_HELPITEM_Y);
	   
        // Putting all buttons in one Menu at the origin makes their positions layer coordinates; z
        // 100 keeps them above the background (16) and the settings panel (20).
        menu = Menu.menu(playItem, settingsItem, settingsCloseItem, aboutItem,helpItem, storeItem, exitItem);
        menu.setPosition(0,0);
        // The menu stays hidden until showLayer makes every child visible.
        menu.setVisible(false);
        addChild(menu,100);
        setVisible(true);
       
	    isActive = true;
        
	    menu.setVisible(false);
	    
	    // The promotion page pops up only once, and never in the demo version
	   if(B_DEMO_VERSION){
			   if(Yodo1Settings.getIsDemoVersion()){
				   // A demo session marks the promotion as already shown, so it is never built.
				   Yodo1Settings.s_isHadpopUpPromotionDlg = true;
			   }
			   else
			   {
				   if(!Yodo1Settings.s_isHadpopUpPromotionDlg) {
							m_promotionLayer = Yodo1PromotionLayer.node(owner);
			    	  		
			    	  		// The panel is shown only when getResisEmpty is false; settingsItem
			    	  		// stays disabled until promotionPageShow re-enables it, so settings
			    	  		// cannot open beneath the panel.
			    	  		if(!m_promotionLayer.getResisEmpty())
			    	  		{
			    	  			settingsItem.setIsEnabled(false);
			    				addChild(m_promotionLayer,1000);
					            m_promotionLayer.setScale(.00001f);
					            m_promotionLayer.setAnchorPoint(0, 0);
					            // The panel is added at z 1000 at near-zero scale and grows half a
					            // second later through promotionPageShow.
					            runAction(Sequence.actions(DelayTime.action(0.5f),CallFunc.action(this, "promotionPageShow")));
					       
			    	  		}			    	  		
		    	 }  
		   }	   
		 }
	   else
	   {
		   // A non-demo build takes the same first-time promotion path with no demo check.
		   if(!Yodo1Settings.s_isHadpopUpPromotionDlg) {
			  	
				m_promotionLayer = Yodo1PromotionLayer.node(owner);
				
	    	  		if(!m_promotionLayer.getResisEmpty())
	    	  		{
	    	  			settingsItem.setIsEnabled(false);
	    				addChild(m_promotionLayer,1000);
			            m_promotionLayer.setScale(.00001f);
			            m_promotionLayer.setAnchorPoint(0, 0);
			            runAction(Sequence.actions(DelayTime.action(0.5f),CallFunc.action(this, "promotionPageShow")));
			        
	    	  		}
			  
	       }	  
	   }
	}	
	
	
	public void moreGame() {
		Yodo14GameCommunity.getInstance().showMoreGamesPage(GetActivity.activity);
	}
	
	public void animateMoreGames() {
	}

	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		super.ccAccelerometerChanged(accelX, accelY, accelZ);
	}	
	
	/**
	 * Touches go to MenuLayer only while the layer is visible, so a hidden menu ignores input.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {	
		if (visible_)
			return super.ccTouchesBegan(event);
		else
			return false;
	}
	
	public boolean ccTouchesEnded(MotionEvent event) {
		if (visible_)
			return super.ccTouchesEnded(event);
		else
			return false;
	}		
	
	/**
	 * Moves the layer to y -1000, hides it and each direct child, and closes the settings panel;
	 * showLayer reverses each of these steps.
	 */
	public void hideLayer() {
		// Lowers the input lag to 15 while the menu is away; showLayer restores mainMenuInputLag.
		Director.sharedDirector().changeInputLag(15);
		
		m_bIsShown = false;
		isActive = false;
		setIsTouchEnabled(false);
		settingsLayer.hideLayer();
		setPosition(0,-1000);
		setVisible(true);
		isActive = true;
		
		setVisible(false);
        if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				CocosNode child = children.get(i);
				child.setVisible(false);
			}
		}
        System.gc();
	}
	
	public void menuGetSet() {
		Analytics.getInstance().trackPageview("/app/MainMenu/GetSet/");
		Uri uri=Uri.parse ("http://www.google.com"); 
		 Intent intent=new Intent(Intent.ACTION_VIEW,uri); 
		GetActivity.activity.startActivity(intent); 
	}
	
	public void menuMore() {
		Analytics.getInstance().trackPageview("/app/MainMenu/MoreGames/");
	}
	

	public void menuMusic() {
		// Index 0 of the toggle switches music off, stores false under "music" and stops playback;
		// any other index stores true and starts the main menu track.
		if (musicItem.selectedIndex() == 0) {
			SettingsManager.sharedSettingsManager().setValue("music", false);
			SafeAudio.sharedManager().stopBackgroundMusic();
			musicOn.setVisible(false);
			musicOff.setVisible(true);
		} else {
			SettingsManager.sharedSettingsManager().setValue("music", true);
			SafeAudio.sharedManager().safePlayMusic("mainmenu");
			musicOn.setVisible(true);
			musicOff.setVisible(false);
		}
	}

	public void menuOpenfeint() {
	}
	public void menuOptions() {
		menuDelegate.menuOptions();
	}
	
	
	
	/**
	 * In a demo build running as demo with the tutorial finished and the demo finished, play
	 * starts the activation purchase instead of the world selector; all other cases hide the menu
	 * and open the world selector.
	 */
	public void menuPlay() {
		
		if(B_DEMO_VERSION){
			if(Yodo1Settings.getIsFinishTutorial() && Yodo1Settings.getIsDemoVersion()){
				if(Yodo1Settings.getIsFinishDemo()){
					ActivationGo();
				} 
				else{
					hideLayer();
					menuDelegate.menuWorldSelector();
				}
			}
			else{
				hideLayer();
				menuDelegate.menuWorldSelector();
			}
			
			// A demo player who has not finished the tutorial has the saved flag and the free-star
			// flag reset on each play tap.
			if(Yodo1Settings.getIsDemoVersion() && !Yodo1Settings.getIsFinishTutorial()) {
				Yodo1Settings.setIsSaved(false);
				Yodo1Settings.setIsUsedFreeStar(false);
			}			
		}
		else{
			hideLayer();
			menuDelegate.menuWorldSelector();
		}
		// Any play tap marks the promotion as shown, so a rebuilt menu does not offer it again.
		Yodo1Settings.s_isHadpopUpPromotionDlg = true;	
		
	}
	


	public void menuProperties() {
	}
	

	public void menuSound() {
		
		// Stores the new "sounds" setting and swaps the on and off sprites before playing the
		// click, so the click itself can follow the new setting.
		if (soundItem.selectedIndex() == 0) {
			SettingsManager.sharedSettingsManager().setValue("sounds", false);
			soundOn.setVisible(false);
			soundOff.setVisible(true);
		} else {
			SettingsManager.sharedSettingsManager().setValue("sounds", true);
			soundOn.setVisible(true);
			soundOff.setVisible(false);
		}
		if(playSound) {
			SafeAudio.sharedManager().safePlayEffect("sfx_button");
	 	}
	}
	
	public void menuStore() {
		menuDelegate.menuStore();
	}
	
	/**
	 * Unschedules tick before the superclass exit runs, so no tick reaches a detached layer.
	 */
	public void onExit() {
		Scheduler.sharedScheduler().unschedulerAll(this);
		super.onExit();
	}

	
	public void menuFacebook() {
		GetActivity.LaunchYodo1About();
		
	}

	public void menuTwitter() {
		GetActivity.LaunchWebView("http://mobile.twitter.com/Megajumpgame");
	}

	public void menuYoutube() {
		GetActivity.LaunchWebView("http://www.youtube.com/getsetgames");
	}

	public void menuMegaCode() {
	}	


	public void menuHelp() {
		GetActivity.LaunchYodo1Help();
	}

	public void exitGame() {		
		GetActivity.LaunchYodo1Exit();
	}
		
	/**
	 * Slides play 480 and store 680 to the right, off screen: play goes from x 240 to 720 and
	 * store from 340 to 1020. Settings is placed at x 280 and then moved to 560. Meanwhile the
	 * promotion panel grows from near zero to full size over 0.5 s.
	 */
	public void promotionPageShow()
	{
		float bounceOutTime = 0.5f;
		
		playItem.stopAllActions();
		playItem.setPosition(UI_PLAYITEM_X, UI_PLAYITEM_Y);
		playItem.runAction(EaseExponentialOut.action(MoveBy.action(bounceOutTime, 480, 0)));
		
		if(!B_DEMO_VERSION || !Yodo1Settings.getIsDemoVersion()) {
			storeItem.stopAllActions();
			storeItem.setPosition(UI_STOREITEM_X, UI_STOREITEM_Y);
			storeItem.runAction(EaseExponentialOut.action(MoveBy.action(bounceOutTime, 680, 0)));
		}
		
		settingsItem.stopAllActions();
		settingsItem.setPosition(UI_SETTING_X+140, UI_SETTING_Y);
		settingsItem.runAction(EaseExponentialOut.action(MoveBy.action(bounceOutTime, 280, 0)));
				
		m_promotionLayer.showLayer();
		m_promotionLayer.stopAllActions();
        m_promotionLayer.setScale(.000001f);
        m_promotionLayer.runAction(EaseExponentialOut.action(ScaleTo.action(bounceOutTime, 1f)));
        
        // Re-enables the settings button that the constructor disabled while the panel was
        // pending.
        settingsItem.setIsEnabled(true);
	}
	
	public void promotionPageOut()
	{
		// isSkiping makes repeated skip requests schedule only one hide, which runs 0.1 s later.
		if(!m_promotionLayer.isSkiping) {
			m_promotionLayer.isSkiping = true;
			runAction(Sequence.actions(DelayTime.action(.1f),CallFunc.action(this, "promotionPageHide")));
		}
	}
	
	/**
	 * Mirrors promotionPageShow: each button is set back to its off-screen x and bounces home,
	 * play from 720 to 240, store from 1020 to 340 and settings from 560 to 140.
	 */
	public void promotionPageHide()
	{
		float bounceOutTime = 0.5f;
		        
		playItem.stopAllActions();
		playItem.setPosition(UI_PLAYITEM_X+480, UI_PLAYITEM_Y);
		playItem.runAction(EaseBounceOut.action(MoveBy.action(bounceOutTime, -480, 0)));
		
		if(!B_DEMO_VERSION || !Yodo1Settings.getIsDemoVersion()) {
			storeItem.stopAllActions();
			storeItem.setPosition(UI_STOREITEM_X+680, UI_STOREITEM_Y);
			storeItem.runAction(EaseBounceOut.action(MoveBy.action(bounceOutTime, -680, 0)));
		}
		
		settingsItem.stopAllActions();
		settingsItem.setPosition(UI_SETTING_X+420, UI_SETTING_Y);
		settingsItem.runAction(EaseBounceOut.action(MoveBy.action(bounceOutTime, -420, 0)));
		
        m_promotionLayer.stopAllActions();
        m_promotionLayer.setScale(1f);
        m_promotionLayer.runAction(EaseExponentialOut.action(ScaleTo.action(bounceOutTime, .000001f)));
        // hidePromotionLayer is queued after the same 0.5 s, so the shrink animation finishes
        // before the panel is shut down.
        runAction(Sequence.actions(DelayTime.action(bounceOutTime),CallFunc.action(this, "hidePromotionLayer")));
        
	}
	
	public void hidePromotionLayer()
	{
		m_promotionLayer.hideLayer();
        m_promotionLayer.shutdown();
	}
	
	public void menuSettings() {
		// m_bisSetting stays true until hideSettingsLayer runs 0.5 s after closing, or until
		// showLayer snaps the panel closed. A tap on settings during the close animation is ignored.
		if(!m_bisSetting) {
			float bounceOutTime = 0.5f;
			m_bisSetting = true;
			
			// The store button slides 680 to the right to make room for the panel; in a demo
			// running as demo it is hidden and left alone.
			if(!B_DEMO_VERSION || !Yodo1Settings.getIsDemoVersion()) {
				storeItem.stopAllActions();
				storeItem.setPosition(UI_STOREITEM_X, UI_STOREITEM_Y);
				storeItem.runAction(EaseExponentialOut.action(MoveBy.action(bounceOutTime, 680, 0)));
			}
			
			settingsItem.stopAllActions();
			settingsItem.setScale(1f);
			// Settings is disabled while it shrinks away, and the close button grows in its place
			// at x 55.
			settingsItem.setIsEnabled(false);
			settingsItem.runAction(EaseExponentialOut.action(ScaleTo.action(bounceOutTime, .000001f))); 
					        
			settingsCloseItem.stopAllActions();
			settingsCloseItem.setVisible(true);
			settingsCloseItem.setScale(.000001f);
			settingsCloseItem.setIsEnabled(true);
			settingsCloseItem.runAction(EaseBounceOut.action(ScaleTo.action(bounceOutTime, 1f)));
			
			settingsLayer.showLayer();
			settingsLayer.stopAllActions();
	        settingsLayer.setScale(.000001f);
	        settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(bounceOutTime, 1f)));
		}
	}
	/**
	 * Mirrors menuSettings: the store returns from x 1020 to 340, the close button shrinks and is
	 * disabled, settings grows back and is re-enabled, and the panel shrinks.
	 */
	public void menuSettingsClose() {
		if(m_bisSetting) {
			float bounceOutTime = 0.5f;
			
			if(!B_DEMO_VERSION || !Yodo1Settings.getIsDemoVersion()) {
				storeItem.stopAllActions();
				storeItem.setPosition(UI_STOREITEM_X+680, UI_STOREITEM_Y);
				storeItem.runAction(EaseBounceOut.action(MoveBy.action(bounceOutTime, -680, 0)));
			}
			
			settingsCloseItem.stopAllActions();
			settingsCloseItem.setScale(1f);
			settingsCloseItem.setIsEnabled(false);
			settingsCloseItem.runAction(EaseExponentialOut.action(ScaleTo.action(bounceOutTime, .000001f)));
			
			settingsItem.stopAllActions();
			settingsItem.setScale(.00001f);
			settingsItem.setIsEnabled(true);
			settingsItem.runAction(EaseBounceOut.action(ScaleTo.action(bounceOutTime, 1f)));
			
			settingsLayer.stopAllActions();
			settingsLayer.setScale(1f);
	        settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(bounceOutTime, .000001f)));
	        // m_bisSetting is cleared only by hideSettingsLayer 0.5 s later, so a settings tap
	        // during the shrink is ignored by menuSettings.
	        runAction(Sequence.actions(DelayTime.action(bounceOutTime),CallFunc.action(this, "hideSettingsLayer")));
	        
		}
	}
	
	/**
	 * Ends the close sequence: it allows settings to reopen, hides the close button and hides the
	 * panel.
	 */
	public void hideSettingsLayer() {
		m_bisSetting = false;
        settingsCloseItem.setVisible(false);
		settingsLayer.hideLayer();        
	}

	/**
	 * Snaps the settings controls to their final open state (true) or closed state (false) without
	 * animation. It stops all running actions first, so a half-finished scale or move cannot
	 * override the snapped values.
	 */
	private void resetSettingsMenu(boolean show) {
		settingsLayer.stopAllActions();
		
		playItem.stopAllActions();
		settingsItem.stopAllActions();
		settingsCloseItem.stopAllActions();
		if(show) {
			if(!B_DEMO_VERSION || !Yodo1Settings.getIsDemoVersion())
				storeItem.setPosition(UI_STOREITEM_X+680, UI_STOREITEM_Y);
			settingsItem.setScale(.00001f);
		    settingsCloseItem.setScale(1f);
			settingsLayer.setScale(1f);
			settingsLayer.showLayer();
			
		} else {	    
		    // A panel left open when the layer was hidden is closed here, so settings opens again.
		    if(m_bisSetting)
		    	settingsItem.setIsEnabled(true);
		    m_bisSetting = false;
		    if(!B_DEMO_VERSION || !Yodo1Settings.getIsDemoVersion()) 
		    	storeItem.setPosition(UI_STOREITEM_X, UI_STOREITEM_Y);
			settingsItem.setScale(1f);
		    settingsCloseItem.setScale(.000001f);
			settingsLayer.setScale(.00000001f);
			settingsLayer.hideLayer();
		}
	}
	
	/**
	 * Brings the menu back: it restores input lag, touches, visibility and the origin position,
	 * and snaps settings closed.
	 */
	public void showLayer() {	
		Director.sharedDirector().changeInputLag(mainMenuInputLag);	
		isActive = true;		
		setIsTouchEnabled(true);
		setVisible(true);        
		setPosition(0,0);
		resetSettingsMenu(false);
		settingsLayer.hideLayer();
        // Makes each direct child visible again, undoing hideLayer and revealing the menu that the
        // constructor left hidden.
        if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				CocosNode child = children.get(i);
				child.setVisible(true);
			}
		}	        
		m_bIsShown = true;	
		// The splash backgrounds are cleared half a second after showing, and click sounds are
		// enabled from then on.
		runAction(Sequence.actions(DelayTime.action(0.5f),CallFunc.action(this, "turnOffSplashBackgrounds")));
		playSound = true;        
	}

	/**
	 * The window background change must run on the Android UI thread, so it is posted there; it
	 * clears both the window background and the GL view background.
	 */
	public void turnOffSplashBackgrounds() {
		synchronized(GetActivity.activity) {
			GetActivity.activity.runOnUiThread(new Runnable() {
		      public void run() {
		        GetActivity.activity.getWindow().setBackgroundDrawable(null);
		        Director.sharedDirector().turnOffGLViewBackground();
		      }
		    });
		}
	}
	
	/**
	 * Polls the static skip flag on the game loop. The promotion close therefore starts from the
	 * cocos thread, even when the flag is set elsewhere.
	 */
	public void tick(float dt) {
		if(isPromotionDialogSkip){
			promotionPageOut();
			isPromotionDialogSkip=false;
			Yodo1Settings.s_isHadpopUpPromotionDlg = true;			
		}
	}
	
	/**
	 * Stops scheduled callbacks, shuts down the optional items, detaches all children and clears
	 * m_instance, after which the static show and hide do nothing.
	 */
	public void shutdown() {
		super.shutdown();
		
		Scheduler.sharedScheduler().unschedulerAll(this);
		
		CocosNode.shutdownObject(moreAnim);
		CocosNode.shutdownObject(musicItem);
		CocosNode.shutdownObject(soundItem);
		moreAnim = null;
		musicItem = null;
		soundItem = null;
		
		m_instance = null;
		
		removeAllChildren(true);
		System.gc();
	}

	public static void startCustomApproval() {
	}

	/**
	 * Records whether the active network is connected in GetActivity.m_bIsConnectedToInternet;
	 * when there is no connectivity service or no active network, the stored value is left
	 * unchanged.
	 */
	public static void startFeint() {
		
		startCustomApproval();
		
		ConnectivityManager cm = (ConnectivityManager)GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo ni = cm.getActiveNetworkInfo();

			if (ni != null) {
				GetActivity.m_bIsConnectedToInternet = ni.isConnected();
				
				if (GetActivity.m_bIsConnectedToInternet) {
					GetActivity.activity.runOnUiThread(new Runnable(){
						public void run() {
						}
					});
				}
			}
		}
	}
	

	
	/**
	 * Shows the registered menu if there is one; otherwise it does nothing.
	 */
	public static void show() {
		if (m_instance != null) {
			m_instance.showLayer();
		}
	}
	
	public static void hide() {
		if (m_instance != null) {
			m_instance.hideLayer();
		}
	}
		
	/**
	 * A confirmed purchase prompt starts the activation payment; onNo does nothing.
	 */
	public void onYes(int nID) {
		ActivationGo();
	}	
	public void onNo() {}
	
	/**
	 * Posts the payment start to the UI thread and sets isActivationPopUped right after posting.
	 * Taps in between are ignored until a listener callback clears the flag.
	 */
	private void ActivationGo() {
		if ( !isActivationPopUped )
		{
			Runnable activation = new Runnable() {
				public void run() {
					
					Yodo14GameSmsPay.getInstance().startPay(GetActivity.activity,"product_activate", new Yodo14GameSmsPayListener() {
						
							@Override
							public void onSuccess() {
								// On success, awards MOMEY_ACTIVATE_GIVE mega points and turns off
								// demo mode, so the next play tap opens the world selector.
								MegaPointsManager.sharedManager().awardMP(MOMEY_ACTIVATE_GIVE);
								Yodo1Settings.setIsDemoVersion(false);
								isActivationPopUped = false;
							}
			
							@Override
							public void onFailed() {
								isActivationPopUped = false;
							}
			
							@Override
							public void onCanceled() {
								isActivationPopUped = false;
							}					
					});
				}
			};
			
			GetActivity.activity.runOnUiThread(activation);		
			isActivationPopUped = true;
		}
	}
}
