/*
 * Binds LiveEventHolder's cover image to its view and wires that view's clicks to the holder's
 * onClick, returning an Unbinder that later detaches both.
 */
package com.galsadex.android.chianFM.modules.event.provider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class LiveEventProvider$LiveEventHolder$$ViewBinder<T extends LiveEventProvider.LiveEventHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is missing; the description
    // string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.iv_event_cover, "field 'ivEventCover' and method 'onClick'");
    target.ivEventCover = finder.castView(view, R.id.iv_event_cover, "field 'ivEventCover'");
    // Kept so unbind can remove the listener after the holder's field is cleared.
    unbinder.ivEventCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveEventProvider.LiveEventHolder> implements Unbinder {
    private T target;

    View ivEventCoverView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the field is cleared; ivEventCoverView holds the same view
      // as ivEventCover.
      ivEventCoverView.setOnClickListener(null);
      target.ivEventCover = null;
    }
  }
}
