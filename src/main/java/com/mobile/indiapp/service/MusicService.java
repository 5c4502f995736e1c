/*
 * Service that keeps one MediaPlayer for its lifetime and steps through the song arrays of the
 * latest play command. A play resets the player and prepares asynchronously. onPrepared starts
 * playback, and onCompletion moves to the next index until the arrays run out. The static state
 * and key let other code see what is playing without binding; onBind returns null.
 */
package com.mobile.indiapp.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays a list of songs, one after the other. Commands come as startService intents (see MusicPlayUtils).
 * playState: 0 idle, 1 preparing, 2 playing, 3 paused.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String ACTION_PLAY = "com.mobile.indiapp.music.PLAY";
    public static final String ACTION_PAUSE = "com.mobile.indiapp.music.PAUSE";
    public static final String ACTION_RESUME = "com.mobile.indiapp.music.RESUME";
    public static final String EXTRA_KEY = "song_key";
    public static final String EXTRA_PATH = "path";

    /**
     * Static so other code can read it directly; errors, the end of the list and destruction all
     * set it back to 0.
     */
    public static int playState;
    /** Key of the song being played or paused. */
    public static String songKey;

    private MediaPlayer player;
    /** The songs of the last play command (keys and paths) and the one playing. */
    private String[] keys;
    private String[] paths;
    private int index;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent matches no action and only returns the flag.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            keys = intent.getStringArrayExtra(EXTRA_KEY);
            paths = intent.getStringArrayExtra(EXTRA_PATH);
            play(0);
        } else if (ACTION_PAUSE.equals(action) && playState == 2) {
            player.pause();
            playState = 3;
        } else if (ACTION_RESUME.equals(action) && playState == 3) {
            player.start();
            playState = 2;
        }
        return START_NOT_STICKY;
    }

    private void play(int i) {
        index = i;
        songKey = keys[i];
        try {
            // reset returns the player to idle so a new data source can be set, even in the middle
            // of a song.
            player.reset();
            player.setDataSource(paths[i]);
            playState = 1;
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or player failure leaves the state idle and does not move on to the next
            // song.
            playState = 0;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        playState = 2;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Keys and paths are read as parallel arrays; with three songs, finishing index 2 ends
        // playback.
        if (index + 1 < keys.length) {
            play(index + 1);
        } else {
            playState = 0;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playState = 0;
        // Returning true marks the error as handled, so the player does not call onCompletion
        // afterwards.
        return true;
    }

    @Override
    public void onDestroy() {
        // Frees the native player; the static state is reset here because it outlives this
        // instance.
        player.release();
        playState = 0;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
