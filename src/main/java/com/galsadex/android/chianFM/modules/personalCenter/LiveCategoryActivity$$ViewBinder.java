/*
 * Wires the submit button and the back view of LiveCategoryActivity to the activity. bind looks up
 * both views in source, stores the submit button in the target's field, and sends clicks on either
 * view to target.onClick through debouncing listeners. The returned InnerUnbinder keeps both views
 * so that unbind can detach the listeners and clear the field, and it works once only.
 */
package com.galsadex.android.chianFM.modules.personalCenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class LiveCategoryActivity$$ViewBinder<T extends LiveCategoryActivity> implements ViewBinder<T> {
  
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    //注入视图
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = (TextView) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only for its click listener; no field on the target receives it.
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    
    return unbinder;
  }
  
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
  
  protected static class InnerUnbinder<T extends LiveCategoryActivity> implements Unbinder {
    /**
     * Nulled by unbind, which is how a second call is detected.
     */
    private T target;
  
    View submitView;
  
    View backView;
  
    protected InnerUnbinder(T target) {
      this.target = target;
    }
  
    @Override public final void unbind() {
      // A second unbind throws, because target is cleared only after the first one has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
  
    protected void unbind(T target) {
      submitView.setOnClickListener(null);
      target.submitBtn = null;
  
      backView.setOnClickListener(null);
    }
  }
}
