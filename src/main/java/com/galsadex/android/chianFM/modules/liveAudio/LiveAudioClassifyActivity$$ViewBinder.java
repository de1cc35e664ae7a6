/*
 * Binds the four views that LiveAudioClassifyActivity reads from its layout, and clears them again
 * later. bind looks up each id in the source, casts the view to the field's type and stores it on
 * the target; a missing view fails the bind. The returned unbinder nulls the same four fields, and
 * calling it a second time throws.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.widget.CustomTitleBar;

public class LiveAudioClassifyActivity$$ViewBinder<T extends LiveAudioClassifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null; the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.recycle_classify, "field 'recycleClassify'");
    target.recycleClassify = finder.castView(view, R.id.recycle_classify, "field 'recycleClassify'");
    view = finder.findRequiredView(source, R.id.recycle_live, "field 'recycleLive'");
    target.recycleLive = finder.castView(view, R.id.recycle_live, "field 'recycleLive'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_title_bar, "field 'viewTitleBar'");
    target.viewTitleBar = finder.castView(view, R.id.view_title_bar, "field 'viewTitleBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveAudioClassifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a repeated call throw instead
      // of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleClassify = null;
      target.recycleLive = null;
      target.swipeRefreshLayout = null;
      target.viewTitleBar = null;
    }
  }
}
