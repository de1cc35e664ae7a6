/*
 * Binds the chat row's four views to the holder: the avatar, the red-packet icon, the name text
 * and the content text. The two image views also get debouncing click listeners, and both call the
 * holder's single onClick, which tells them apart by view id. The InnerUnbinder saves the two
 * clickable views so unbind can detach their listeners before nulling all four fields. It throws
 * if called a second time.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class AudioChatProvider$AudioChatHolder$$ViewBinder<T extends AudioChatProvider.AudioChatHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws if its id is missing from recycler_item_chat.
    view = finder.findRequiredView(source, R.id.iv_audience, "field 'ivAudience' and method 'onClick'");
    target.ivAudience = finder.castView(view, R.id.iv_audience, "field 'ivAudience'");
    unbinder.ivAudienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for the second clickable view; the first has already been saved in
    // ivAudienceView.
    view = finder.findRequiredView(source, R.id.iv_red_package, "field 'ivRedPackage' and method 'onClick'");
    target.ivRedPackage = finder.castView(view, R.id.iv_red_package, "field 'ivRedPackage'");
    unbinder.ivRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text views get no listener, so the unbinder only needs to null their fields.
    target.tvAudienceName = finder.castView(finder.findRequiredView(source, R.id.tv_audience_name, "field 'tvAudienceName'"), R.id.tv_audience_name, "field 'tvAudienceName'");
    target.tvChatContent = finder.castView(finder.findRequiredView(source, R.id.tv_chat_content, "field 'tvChatContent'"), R.id.tv_chat_content, "field 'tvChatContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AudioChatProvider.AudioChatHolder> implements Unbinder {
    private T target;

    View ivAudienceView;

    View ivRedPackageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so bindings can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, then every bound field on the holder is
     * nulled.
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
