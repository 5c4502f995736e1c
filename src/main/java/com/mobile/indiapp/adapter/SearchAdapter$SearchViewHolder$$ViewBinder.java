/*
 * Connects the seven app-row view fields of SearchViewHolder to their views in an inflated item.
 * bind looks each view up by resource id with findRequiredView and casts it to the field's type.
 * unbind clears every one of those fields again.
 */
package com.mobile.indiapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.indiapp.R;

public class SearchAdapter$SearchViewHolder$$ViewBinder<T extends com.mobile.indiapp.adapter.SearchAdapter.SearchViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted field name goes into
   * that error; each field takes one lookup followed by one cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_icon, "field 'mAppIcon'");
    target.mAppIcon = finder.castView(view, R.id.app_icon, "field 'mAppIcon'");
    view = finder.findRequiredView(source, R.id.app_download_button, "field 'mAppDownload'");
    target.mAppDownload = finder.castView(view, R.id.app_download_button, "field 'mAppDownload'");
    view = finder.findRequiredView(source, R.id.app_name, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.app_name, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.publish_version, "field 'mAppVersion'");
    target.mAppVersion = finder.castView(view, R.id.publish_version, "field 'mAppVersion'");
    view = finder.findRequiredView(source, R.id.app_download_num, "field 'mAppDownloadNum'");
    target.mAppDownloadNum = finder.castView(view, R.id.app_download_num, "field 'mAppDownloadNum'");
    view = finder.findRequiredView(source, R.id.app_rating, "field 'mAppRating'");
    target.mAppRating = finder.castView(view, R.id.app_rating, "field 'mAppRating'");
    view = finder.findRequiredView(source, R.id.app_size, "field 'mAppSize'");
    target.mAppSize = finder.castView(view, R.id.app_size, "field 'mAppSize'");
  }

  /**
   * Clears only these seven fields; the two header fields of the holder are left as they are.
   */
  @Override public void unbind(T target) {
    target.mAppIcon = null;
    target.mAppDownload = null;
    target.mAppName = null;
    target.mAppVersion = null;
    target.mAppDownloadNum = null;
    target.mAppRating = null;
    target.mAppSize = null;
  }
}
