/*
 * Binds the controller's views to its fields. Each id is looked up as a required view, cast to the
 * field's type and stored on the target, and play button clicks are routed through a debouncing
 * listener to target.onClick. The returned unbinder clears those fields and the click listener,
 * and it can be used only once.
 */
package com.galsadex.android.chianFM.modules.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class VideoPlayerController$$ViewBinder<T extends VideoPlayerController> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = finder.castView(view, R.id.btn_play, "field 'btnPlay'");
    // The play button view is kept so that unbind can detach its click listener later.
    unbinder.btnPlayView = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps toggles playback only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.tv_current_time, "field 'tvCurrentTime'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.bg_shadow, "field 'bgShadow'");
    // No cast is needed because the shadow field is a plain View.
    target.bgShadow = view;
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears bindings of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VideoPlayerController> implements Unbinder {
    private T target;

    View btnPlayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so that the anonymous listener, which holds the target, no
      // longer hangs off the view.
      btnPlayView.setOnClickListener(null);

      target.btnPlay = null;
      target.tvCurrentTime = null;
      target.seekBar = null;
      target.tvTotalTime = null;
      target.bgShadow = null;
    }
  }
}
