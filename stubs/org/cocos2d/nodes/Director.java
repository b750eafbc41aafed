// Stand-in for the cocos2d-android engine's Director. It renders nothing: it runs one scene and
// drives frames from the main Looper, about 60 a second, so that actions and selectors run.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.cocos2d.actions.Scheduler;

public class Director {
    static final float FRAME_TIME = 1 / 60f;
    static Director _sharedDirector = null;
    Activity activity;
    Scene runningScene;
    Runnable frames;

    public static Director sharedDirector() {
        if (_sharedDirector == null) {
            _sharedDirector = new Director();
        }
        return _sharedDirector;
    }

    /** Starts the frames for this activity; those started for an earlier one stop. */
    public void attach(Activity owner) {
        activity = owner;
        final Handler handler = new Handler(Looper.getMainLooper());
        frames = new Runnable() {
            public void run() {
                if (frames == this) {
                    Scheduler.sharedScheduler().tick(FRAME_TIME);
                    handler.postDelayed(this, (long) (FRAME_TIME * 1000));
                }
            }
        };
        handler.postDelayed(frames, (long) (FRAME_TIME * 1000));
    }

    public Activity getActivity() {
        return activity;
    }

    public void runWithScene(Scene scene) {
        if (runningScene != null) {
            runningScene.onExit();
        }
        runningScene = scene;
    }

    public Scene getRunningScene() {
        return runningScene;
    }

    /** Touches are handed on at once here, so there is no input lag to change. */
    public void changeInputLag(long lag) {
    }

    /** The GL view has no background to clear here. */
    public void turnOffGLViewBackground() {
    }
}
