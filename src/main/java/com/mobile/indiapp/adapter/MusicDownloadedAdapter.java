/*
 * Drives a media list of downloaded songs: playSong picks a local file when one exists, falls back
 * to the song's download URL, and then plays, pauses or resumes according to
 * MusicService.playState. Each new play and each shown item is logged through StatisticsManager,
 * using caller-set stat code templates in which the text "ID" is replaced by the song id. Download
 * tasks created for this list use type 3, while the local-file lookup builds a type 4 task only to
 * ask DownloadFileUtils for its path.
 */
package com.mobile.indiapp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.download.DownloadFileUtils;
import com.mobile.indiapp.download.DownloadTaskFactory;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.download.core.DownloadTaskManager;
import com.mobile.indiapp.service.MusicService;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.utils.MusicPlayUtils;

import java.io.File;
import java.util.List;

public class MusicDownloadedAdapter extends MediaListAdapter {
   private Context context;
   private String downloadStatCode;
   private int pendingIndex = -1;
   private int selectedIndex = -1;
   private String viewStatCode;

   public MusicDownloadedAdapter(Context context) {
      super(context);
      this.context = context;
      super.setDefaultIcon(R.drawable.ic_music_downloaded_default);
   }

   public void setViewStatCode(String viewStatCode) {
      this.viewStatCode = viewStatCode;
   }

   public void setDownloadStatCode(String downloadStatCode) {
      this.downloadStatCode = downloadStatCode;
   }

   @Override
   public void reset() {
      super.reset();
   }

   public void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   public void setPendingIndex(int pendingIndex) {
      this.pendingIndex = pendingIndex;
   }

   @Override
   public void playSong(String songKey, MusicInfoBean song, List<MusicInfoBean> songs, PlayViewHolder holder) {
      // Prefer the downloaded file, fall back to streaming the URL
      File file = null;
      // First choice is the path recorded on an existing task for this publish id.
      DownloadTaskInfo task = DownloadTaskManager.getInstance().getTask(song.getPublishId());
      if(task != null && !TextUtils.isEmpty(task.getLocalPath())) {
         file = new File(task.getLocalPath());
      } else {
         // Without such a task, the expected file path is derived from a freshly built task that
         // is used only for its path.
         String path = DownloadFileUtils.getFilePath(DownloadTaskFactory.createTask(4, song, 0));
         if(!TextUtils.isEmpty(path)) {
            file = new File(path);
         }
      }

      String absolutePath;
      // A recorded path whose file is missing also falls back to the URL.
      if(file != null && file.exists()) {
         absolutePath = file.getAbsolutePath();
      } else {
         absolutePath = song.getDownloadUrl();
      }

      // In states 1 and 2 a tap on the current song pauses it and any other song starts; in state
      // 3 the paused song resumes and any other song starts; in every other state the song starts.
      // Only starts are logged.
      if(MusicService.playState != 2 && MusicService.playState != 1) {
         if(MusicService.playState == 3) {
            if(MusicPlayUtils.isPausedSong(songKey)) {
               MusicPlayUtils.resumePlay(this.context);
            } else {
               this.reportDownloadClick(song.getId());
               MusicPlayUtils.playFile(this.context, songKey, absolutePath);
            }
         } else {
            this.reportDownloadClick(song.getId());
            MusicPlayUtils.playFile(this.context, songKey, absolutePath);
         }
      } else if(MusicPlayUtils.isPlayingSong(songKey)) {
         MusicPlayUtils.pausePlay(this.context, "ACTIVITY");
      } else {
         this.reportDownloadClick(song.getId());
         MusicPlayUtils.playFile(this.context, songKey, absolutePath);
      }

   }

   @Override
   public void reportItemShown(MusicInfoBean song) {
      this.reportViewClick(song.getId());
   }

   @Override
   public DownloadTaskInfo createDownloadTask(MusicInfoBean song) {
      return DownloadTaskFactory.createTask(3, song, 0);
   }

   private void reportDownloadClick(int id) {
      if(!TextUtils.isEmpty(this.downloadStatCode)) {
         // Example: a code of "x_ID" with song id 42 is sent as "x_42"; with no code set nothing
         // is logged.
         StatisticsManager.getInstance().reportEvent("10021", this.downloadStatCode.replace("ID", id + ""));
      }

   }

   private void reportViewClick(int id) {
      if(!TextUtils.isEmpty(this.viewStatCode)) {
         // Same "ID" substitution as the download report, sent with the view event and null for
         // the other arguments.
         StatisticsManager.getInstance().logEventWithSourceAndParams("10018", null, null, this.viewStatCode.replace("ID", id + ""), null);
      }

   }
}
