/*
 * Binds LiveAudioActivity's detail list and refresh layout to their views and routes clicks on the
 * right-hand button to the activity's onClick. The returned Unbinder clears both fields and
 * removes the click listener, and unbinding twice throws.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveAudioActivity$$ViewBinder<T extends LiveAudioActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.rvLiveAudioDetails = finder.castView((View) finder.findRequiredView(source, R.id.rv_live_audio_details, "field 'rvLiveAudioDetails'"), R.id.rv_live_audio_details, "field 'rvLiveAudioDetails'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The button has no field on the activity, so only its view is kept, in the unbinder, so the
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    unbinder.btnRightView = view;
    // DebouncingOnClickListener forwards the click through doClick and passes the clicked view, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveAudioActivity> implements Unbinder {
    private T target;

    View btnRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvLiveAudioDetails = null;
      target.swipeRefreshLayout = null;
      btnRightView.setOnClickListener(null);
    }
  }
}
