/*
 * Binds the audience holder's avatar view to its upliveIvHead field and sends clicks on it,
 * through a debouncing listener, to the holder's onClick. bind returns an InnerUnbinder that keeps
 * its own reference to that view so unbind can detach the listener and then null the field.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class AudienceProvider$AudienceHolder$$ViewBinder<T extends AudienceProvider.AudienceHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no uplive_iv_head, so the holder's layout must
    // contain this id.
    view = finder.findRequiredView(source, R.id.uplive_iv_head, "field 'upliveIvHead' and method 'onClick'");
    target.upliveIvHead = finder.castView(view, R.id.uplive_iv_head, "field 'upliveIvHead'");
    // The unbinder keeps this view because unbind must clear the click listener on it.
    unbinder.ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AudienceProvider.AudienceHolder> implements Unbinder {
    private T target;

    View ivHeadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once: a second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is cleared through the saved view before the holder's field is nulled.
      ivHeadView.setOnClickListener(null);
      target.upliveIvHead = null;
    }
  }
}
