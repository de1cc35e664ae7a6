/*
 * Binds MainActivity's three view fields and six click targets from a layout source, and returns
 * an unbinder that later detaches them. bind looks up each required view by id, casts and stores
 * the ones held as fields, and sends clicks on six views to the activity's single onClick through
 * debouncing listeners. InnerUnbinder keeps every view that got a listener so unbind can clear
 * those listeners. unbind may run only once, because a second call throws.
 */
package com.galsadex.android.chianFM.modules.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it as
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    // The description names both the field and the click method, since this one view serves both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_user_signature, "field 'tvUserSignature' and method 'onClick'");
    target.tvUserSignature = finder.castView(view, R.id.tv_user_signature, "field 'tvUserSignature'");
    // Recorded so unbind can remove this listener; ivAvatar and tvUserName get no listener and are
    // not recorded.
    unbinder.tvUserSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_audio, "method 'onClick'");
    unbinder.btnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_video, "method 'onClick'");
    unbinder.btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fmview, "method 'onClick'");
    unbinder.btnFmviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_into_center, "method 'onClick'");
    unbinder.ivIntoCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "method 'onClick'");
    unbinder.rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View tvUserSignatureView;

    View btnAudioView;

    View btnVideoView;

    View btnFmviewView;

    View ivIntoCenterView;

    View rlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three activity fields and detaches all six listeners; the view references held by
     * this object are not cleared.
     */
    protected void unbind(T target) {
      target.ivAvatar = null;
      target.tvUserName = null;
      tvUserSignatureView.setOnClickListener(null);
      target.tvUserSignature = null;

      btnAudioView.setOnClickListener(null);

      btnVideoView.setOnClickListener(null);

      btnFmviewView.setOnClickListener(null);

      ivIntoCenterView.setOnClickListener(null);

      rlView.setOnClickListener(null);

    }
  }
}
