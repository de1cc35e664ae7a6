/*
 * Wires a chat row's views to its holder. bind finds and casts the avatar, red-package icon, name
 * and content views into the holder. It gives the avatar and the red-package icon debounced click
 * handlers, and both call the holder's onClick with the tapped view. The unbinder keeps both
 * clickable views so that unbind can detach their handlers and null all four fields. Calling
 * unbind twice throws.
 */
package com.galsadex.android.chianFM.modules.event.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class EventChatProvider$EventChatHolder$$ViewBinder<T extends EventChatProvider.EventChatHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_audience, "field 'ivAudience' and method 'onClick'");
    target.ivAudience = finder.castView(view, R.id.iv_audience, "field 'ivAudience'");
    unbinder.ivAudienceView = view;
    // Both handlers pass the clicked view, and onClick tells the avatar from the red-package icon
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red_package, "field 'ivRedPackage' and method 'onClick'");
    target.ivRedPackage = finder.castView(view, R.id.iv_red_package, "field 'ivRedPackage'");
    unbinder.ivRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAudienceName = finder.castView(finder.findRequiredView(source, R.id.tv_audience_name, "field 'tvAudienceName'"), R.id.tv_audience_name, "field 'tvAudienceName'");
    target.tvChatContent = finder.castView(finder.findRequiredView(source, R.id.tv_chat_content, "field 'tvChatContent'"), R.id.tv_chat_content, "field 'tvChatContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EventChatProvider.EventChatHolder> implements Unbinder {
    private T target;

    View ivAudienceView;

    View ivRedPackageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views because the holder's fields are nulled
     * alongside them.
     */
    protected void unbind(T target) {
      ivAudienceView.setOnClickListener(null);
      target.ivAudience = null;
      ivRedPackageView.setOnClickListener(null);
      target.ivRedPackage = null;
      target.tvAudienceName = null;
      target.tvChatContent = null;
    }
  }
}
