package com.mobile.indiapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.indiapp.R;
import com.mobile.indiapp.bean.MusicInfoBean;
import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.download.core.DownloadTaskManager;

import java.util.List;

/**
 * Rows of songs: icon, title and a download button. A row tap plays through playSong; subclasses
 * decide how to play, report and create download tasks.
 */
public abstract class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.PlayViewHolder> {
    private final LayoutInflater inflater;
    private int defaultIcon;
    private List<MusicInfoBean> songs;

    public MediaListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setDefaultIcon(int drawableRes) {
        defaultIcon = drawableRes;
    }

    public void setSongs(List<MusicInfoBean> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    /** Redraws every row. */
    public void reset() {
        notifyDataSetChanged();
    }

    public abstract void playSong(String songKey, MusicInfoBean song, List<MusicInfoBean> songs, PlayViewHolder holder);

    public abstract void reportItemShown(MusicInfoBean song);

    public abstract DownloadTaskInfo createDownloadTask(MusicInfoBean song);

    /** The song's download task, created (not started) when there is none yet. */
    DownloadTaskInfo findDownloadTask(MusicInfoBean bean) {
        DownloadTaskInfo task = DownloadTaskManager.getInstance().getTask(bean.getPublishId());
        return task != null ? task : createDownloadTask(bean);
    }

    void refreshItem(MusicInfoBean bean) {
        notifyItemChanged(songs.indexOf(bean));
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    @Override
    public PlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlayViewHolder holder = new PlayViewHolder(inflater.inflate(R.layout.item_music, parent, false));
        ((ImageView) holder.playButton).setImageResource(defaultIcon);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PlayViewHolder holder, int position) {
        final MusicInfoBean song = songs.get(position);
        holder.title.setText(song.getTitle());
        // Without a task yet, the listener gets null and its first tap creates and starts one.
        DownloadTaskInfo task = DownloadTaskManager.getInstance().getTask(song.getPublishId());
        holder.ivDownloadButton.setImageResource(task != null ? R.drawable.ic_video_queued : android.R.drawable.stat_sys_download);
        holder.ivDownloadButton.setOnClickListener(new MediaClickListener(this, song, task, holder));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyed by publish id as MusicService knows it; the list plays from this song on.
                playSong(song.getPublishId(), song, songs.subList(songs.indexOf(song), songs.size()), holder);
            }
        });
        reportItemShown(song);
    }

    public static class PlayViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View playButton;
        final ImageView ivDownloadButton;

        PlayViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            playButton = view.findViewById(R.id.iv_icon);
            ivDownloadButton = (ImageView) view.findViewById(R.id.btn_download);
        }
    }
}
