package com.miromex.screens;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;

import org.cocos2d.nodes.Director;

/**
 * The start: runs the main menu scene and starts the MP manager.
 */
public class MainMenuScreen extends Activity {
    /** True until a server reply asks for analytics to be off. */
    public static boolean FlurryEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GetActivity.activity = this;
        GetActivity.m_bNormal = (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
        Director.sharedDirector().attach(this);
        Director.sharedDirector().runWithScene(new MainMenu(this));
        GetActivity.ShowActivityIndicator();
        MegaPointsManager.sharedManager().start();
        MainMenuLayer.startFeint();
        MainMenuLayer.show();
    }

    /** The offer wall is an ad service that this build does not have. */
    public void prepareOfferLibrary() {
        Log.i("MainMenuScreen", "No offer library in this build");
    }
}
