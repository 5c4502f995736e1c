/*
 * Handles taps on a media row's download button. Each tap starts or restarts the bean's download
 * task, shows the queued icon, refreshes that row and then puts a new listener on the same button.
 * The replacement listeners look the task up again through findDownloadTask, so later taps act on
 * the adapter's current task rather than on the task captured when this listener was made.
 */
package com.mobile.indiapp.adapter;

import android.view.View;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.manager.DownloadCenter;

class MediaClickListener implements View.OnClickListener{
    final MusicInfoBean bean;
    /**
     * Null means no task was passed in when this listener was made; onClick uses that to choose
     * between starting and restarting.
     */
    final DownloadTaskInfo taskInfo;
    final MediaListAdapter.PlayViewHolder holder;
    final MediaListAdapter adapter;

    MediaClickListener(MediaListAdapter adapter, MusicInfoBean bean, DownloadTaskInfo taskInfo, MediaListAdapter.PlayViewHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.taskInfo = taskInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
       DownloadTaskInfo task = adapter.findDownloadTask(bean);
        // First-tap path: the adapter has a task but none was passed in, so the task is started
        // rather than restarted.
        if(task!=null&&taskInfo==null){
            DownloadCenter.getInstance().getTaskManager().startTask(task);
            holder.ivDownloadButton.setImageResource(R.drawable.ic_video_queued);
            adapter.refreshItem(bean);
            //重置监听事件
            holder.ivDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the task up again at tap time, then hands it to a fresh
                    // MediaClickListener. The following tap takes the restart branch with that
                    // task when it is not null.
                    DownloadTaskInfo latestTask = adapter.findDownloadTask(bean);
                    DownloadCenter.getInstance().getTaskManager().restartTask(latestTask);
                    holder.ivDownloadButton.setImageResource(R.drawable.ic_video_queued);
                    adapter.refreshItem(bean);
                    holder.ivDownloadButton.setOnClickListener(new MediaClickListener(adapter,bean,latestTask,holder));
                }
            });
        }else {
            // Reached when a task was passed in, or when the adapter has none; the captured
            // taskInfo is what gets restarted.
            DownloadCenter.getInstance().getTaskManager().restartTask(taskInfo);
            holder.ivDownloadButton.setImageResource(R.drawable.ic_video_queued);
            adapter.refreshItem(bean);
            holder.ivDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadTaskInfo latestTask = adapter.findDownloadTask(bean);
                    DownloadCenter.getInstance().getTaskManager().restartTask(latestTask);
                    holder.ivDownloadButton.setImageResource(R.drawable.ic_video_queued);
                    adapter.refreshItem(bean);
                    holder.ivDownloadButton.setOnClickListener(new MediaClickListener(adapter,bean,latestTask,holder));
                }
            });
        }
    }
}
