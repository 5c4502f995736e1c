/*
 * Binds the image, name and count views of a wallpaper feature row to ItemViewHolder fields by
 * resource id, failing on any missing view.
 */
package com.mobile.indiapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mobile.indiapp.R;

public class WallpaperFeatureAdapter$ItemViewHolder$$ViewBinder<T extends com.mobile.indiapp.adapter.WallpaperFeatureAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.num, "field 'numView'");
    target.numView = finder.castView(view, R.id.num, "field 'numView'");
  }

  /**
   * Clears the three fields so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameView = null;
    target.numView = null;
  }
}
