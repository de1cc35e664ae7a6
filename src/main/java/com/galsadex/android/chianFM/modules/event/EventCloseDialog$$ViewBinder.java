/*
 * Butter Knife binder that assigns EventCloseDialog's four view fields from the source and routes
 * taps on btn_return to target.onClick(). The button is kept in the unbinder so that unbind can
 * remove its listener. Each unbinder can be used only once.
 */
package com.galsadex.android.chianFM.modules.event;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class EventCloseDialog$$ViewBinder<T extends EventCloseDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pre_thumb, "field 'ivPreThumb'");
    target.ivPreThumb = (SimpleDraweeView) finder.castView(view, R.id.iv_pre_thumb, "field 'ivPreThumb'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = (TextView) finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_end, "field 'llEnd'");
    target.llEnd = (LinearLayout) finder.castView(view, R.id.ll_end, "field 'llEnd'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The description names a method binding. The view is not stored on the target, only in the
    // unbinder.
    view = (View) finder.findRequiredView(source, R.id.btn_return, "method 'onClick'");
    viewBinding.btnReturn = view;
    // The debouncing listener keeps a rapid burst of taps from calling onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EventCloseDialog> implements Unbinder {
    private T target;

    /**
     * Holds the button so that unbind can detach its listener, which captures target.
     */
    View btnReturn;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind nulls target, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivPreThumb = null;
      target.tvTotalNum = null;
      target.llEnd = null;
      target.tvTime = null;

      // Clearing the listener drops the anonymous listener's reference to the dialog.
      btnReturn.setOnClickListener(null);
    }
  }
}
