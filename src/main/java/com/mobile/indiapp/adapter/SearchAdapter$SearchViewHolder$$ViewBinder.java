package com.mobile.indiapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the seven app-row fields of SearchViewHolder by view id. The header fields are left
 * untouched. Every lookup is required, so a layout missing any of these views fails to bind.
 */
public class SearchAdapter$SearchViewHolder$$ViewBinder<T extends com.mobile.indiapp.adapter.SearchAdapter.SearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624147, "field 'mAppIcon'");
    target.mAppIcon = finder.castView(view, 2131624147, "field 'mAppIcon'");
    view = finder.findRequiredView(source, 2131624161, "field 'mAppDownload'");
    target.mAppDownload = finder.castView(view, 2131624161, "field 'mAppDownload'");
    view = finder.findRequiredView(source, 2131624148, "field 'mAppName'");
    target.mAppName = finder.castView(view, 2131624148, "field 'mAppName'");
    view = finder.findRequiredView(source, 2131624172, "field 'mAppVersion'");
    target.mAppVersion = finder.castView(view, 2131624172, "field 'mAppVersion'");
    view = finder.findRequiredView(source, 2131624241, "field 'mAppDownloadNum'");
    target.mAppDownloadNum = finder.castView(view, 2131624241, "field 'mAppDownloadNum'");
    view = finder.findRequiredView(source, 2131624159, "field 'mAppRating'");
    target.mAppRating = finder.castView(view, 2131624159, "field 'mAppRating'");
    view = finder.findRequiredView(source, 2131624160, "field 'mAppSize'");
    target.mAppSize = finder.castView(view, 2131624160, "field 'mAppSize'");
  }

  /**
   * Clears the same seven fields so the holder stops referencing the row's views.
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
