/*
 * Looks up the five views of a recommendation row (title, category list, user name, cover image
 * and live-status icon) and assigns them to the holder's fields. None of them gets a listener
 * here, because the holder puts its own click listener on the whole row. findRequiredView throws
 * if any id is missing from the layout. The returned InnerUnbinder only nulls those five fields
 * and throws on a second unbind.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class AudioRecommendProvider$AudioRecommendHolder$$ViewBinder<T extends AudioRecommendProvider.AudioRecommendHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCategoryList = finder.castView(finder.findRequiredView(source, R.id.tv_category_list, "field 'tvCategoryList'"), R.id.tv_category_list, "field 'tvCategoryList'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.ivCategory = finder.castView(finder.findRequiredView(source, R.id.iv_category, "field 'ivCategory'"), R.id.iv_category, "field 'ivCategory'");
    target.ivLiveStatus = finder.castView(finder.findRequiredView(source, R.id.iv_live_status, "field 'ivLiveStatus'"), R.id.iv_live_status, "field 'ivLiveStatus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AudioRecommendProvider.AudioRecommendHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; a repeat call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * There are no listeners to remove, so clearing the fields is enough.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvCategoryList = null;
      target.tvUserName = null;
      target.ivCategory = null;
      target.ivLiveStatus = null;
    }
  }
}
