package com.mobile.indiapp.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.service.MusicService;

import java.util.List;

/** Sends play / pause / resume commands to MusicService. A song key is the song's publish id. */
public class MusicPlayUtils {

    public static boolean isPlayingSong(String songKey) {
        return (MusicService.playState == 1 || MusicService.playState == 2) && songKey.equals(MusicService.songKey);
    }

    public static boolean isPausedSong(String songKey) {
        return MusicService.playState == 3 && songKey.equals(MusicService.songKey);
    }

    public static void playFile(Context context, String songKey, String path) {
        play(context, new String[] {songKey}, new String[] {path});
    }

    /** Plays the songs in turn (callers pass the list from the tapped song on). */
    public static void playList(Context context, List<MusicInfoBean> songs, View playButton) {
        String[] keys = new String[songs.size()];
        String[] paths = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = songs.get(i).getPublishId();
            paths[i] = songs.get(i).getDownloadUrl();
        }
        play(context, keys, paths);
    }

    private static void play(Context context, String[] keys, String[] paths) {
        context.startService(command(context, MusicService.ACTION_PLAY)
                .putExtra(MusicService.EXTRA_KEY, keys).putExtra(MusicService.EXTRA_PATH, paths));
    }

    public static void resumePlay(Context context) {
        context.startService(command(context, MusicService.ACTION_RESUME));
    }

    /** Pauses the current song; source names the caller (e.g. "ACTIVITY"). */
    public static void pausePlay(Context context, String source) {
        context.startService(command(context, MusicService.ACTION_PAUSE));
    }

    private static Intent command(Context context, String action) {
        return new Intent(context, MusicService.class).setAction(action);
    }
}
