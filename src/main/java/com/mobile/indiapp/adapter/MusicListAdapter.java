/*
 * Drives a media list of online songs: playSong pauses or resumes the tapped song or starts the
 * whole list from it, and reportItemShown logs each shown row. Both read caller-set stat code
 * templates, fall back to built-in codes when none is set, and send a different event code
 * depending on whether a custom code exists. Playback goes through MusicPlayUtils.playList with
 * the full song list and the row's play button; download tasks use type 4.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.download.DownloadTaskFactory;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.service.MusicService;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.utils.MusicPlayUtils;

import java.util.List;

public class MusicListAdapter extends MediaListAdapter {
   private Context context;
   private String eventCode;
   private String moreStatCode;
   private String statCode;

   public MusicListAdapter(Context context) {
      super(context);
      this.context = context;
      super.setDefaultIcon(R.drawable.ic_music_default);
   }

   public void setMoreStatCode(String moreStatCode) {
      this.moreStatCode = moreStatCode;
   }

   public void setStatCode(String statCode) {
      this.statCode = statCode;
   }

   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void playSong(String songKey, MusicInfoBean song, List<MusicInfoBean> songs, PlayViewHolder holder) {
      // The event code is chosen anew on every call, so a change made with setStatCode applies
      // from the next tap.
      String statCode = this.statCode;
      if(TextUtils.isEmpty(statCode)) {
         statCode = "30_1_2_2_ID";
         this.eventCode = "10001";
      } else {
         this.eventCode = "10011";
      }

      // In states 1 and 2 a tap on the current song only pauses it; any other song starts the list
      // and is logged.
      if(MusicService.playState == 2 || MusicService.playState == 1) {
         if(MusicPlayUtils.isPlayingSong(songKey)) {
            MusicPlayUtils.pausePlay(this.context, "ACTIVITY");
            return;
         }

         MusicPlayUtils.playList(this.context, songs, holder.playButton);
         // Example: with no stat code set, song id 7 is logged as "30_1_2_2_7" under event
         // "10001".
         StatisticsManager.getInstance().reportEvent(this.eventCode, statCode.replace("ID", song.getId() + ""));
         return;
      }

      // In state 3 the paused song resumes without logging; in other states the list starts and
      // the tap is logged.
      if(MusicService.playState == 3) {
         if(MusicPlayUtils.isPausedSong(songKey)) {
            MusicPlayUtils.resumePlay(this.context);
            return;
         }

         MusicPlayUtils.playList(this.context, songs, holder.playButton);
         StatisticsManager.getInstance().reportEvent(this.eventCode, statCode.replace("ID", song.getId() + ""));
      } else {
         MusicPlayUtils.playList(this.context, songs, holder.playButton);
         StatisticsManager.getInstance().reportEvent(this.eventCode, statCode.replace("ID", song.getId() + ""));
      }

   }

   @Override
   public void reportItemShown(MusicInfoBean song) {
      String eventCode;
      // Unlike playSong, the choice here keys off moreStatCode and keeps the event code in a local
      // variable.
      String statCode = this.moreStatCode;
      if(TextUtils.isEmpty(this.moreStatCode)) {
         statCode = "30_1_2_1_ID";
         eventCode = "10003";
      } else {
         eventCode = "10017";
      }

      StatisticsManager.getInstance().reportEvent(eventCode, statCode.replace("ID", song.getId() + ""));
   }

   @Override
   public DownloadTaskInfo createDownloadTask(MusicInfoBean song) {
      return DownloadTaskFactory.createTask(4, song, 0);
   }
}
