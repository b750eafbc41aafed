/*
 * Plays raw sound resources by name on the running activity. An effect releases its own player
 * when it finishes, while the single music player is kept so that the next track or a stop can
 * release it. Any exception while looking up, creating or starting a player is logged and gives
 * null.
 */
package com.miromex.tools;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;

import com.miromex.GetActivity;

/**
 * Plays res/raw/<name>. A missing sound or a player failure is logged, never thrown.
 */
public class SafeAudio {
    static SafeAudio _sharedManager = null;
    MediaPlayer music;

    public static SafeAudio sharedManager() {
        if (_sharedManager == null) {
            _sharedManager = new SafeAudio();
        }
        return _sharedManager;
    }

    public void safePlayEffect(String name) {
        play(name, false);
    }

    public void safePlayMusic(String name) {
        // Releasing the old track first keeps at most one music player alive; if the new one
        // fails, music is left null.
        stopBackgroundMusic();
        music = play(name, true);
    }

    public void stopBackgroundMusic() {
        if (music != null) {
            music.release();
            music = null;
        }
    }

    private MediaPlayer play(String name, boolean loop) {
        try {
            Activity activity = GetActivity.activity;
            // An unknown name gives id 0, for which MediaPlayer.create returns null, so setLooping
            // throws and the catch logs it.
            int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
            MediaPlayer player = MediaPlayer.create(activity, id);
            player.setLooping(loop);
            if (!loop) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer effect) {
                        effect.release();
                    }
                });
            }
            player.start();
            return player;
        } catch (Exception e) {
            Log.w("SafeAudio", "Cannot play " + name + ": " + e);
            return null;
        }
    }
}
