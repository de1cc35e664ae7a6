/*
 * Binds each view field of a live-video list row holder to its view in the row, wires the row's
 * outer layout to the holder's click handler, and returns an unbinder that undoes both. bind looks
 * up each view by id through the Finder and casts it to the field's type. The returned
 * InnerUnbinder keeps the clickable view so unbind can detach its listener. unbind may run only
 * once; a second call throws.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

// ButterKnife finds this binder through its class name.
public class LiveVideoProvider$LiveVideoHolder$$ViewBinder<T extends LiveVideoProvider.LiveVideoHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be stored in it during
    // binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and the quoted string names the
    // field in that error; castView then fails if the view is not of the field's type.
    target.sdvAvatar = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdvAvatar'"), R.id.sdv_avatar, "field 'sdvAvatar'");
    target.tvNickname = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.ivSex = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
    target.layout1 = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_1, "field 'layout1'"), R.id.layout_1, "field 'layout1'");
    target.ivPosition = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_position, "field 'ivPosition'"), R.id.iv_position, "field 'ivPosition'");
    target.tvPosition = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'"), R.id.tv_position, "field 'tvPosition'");
    target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvSeeNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_see_num, "field 'tvSeeNum'"), R.id.tv_see_num, "field 'tvSeeNum'");
    target.rlHead = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'");
    target.sdvMain = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.sdv_main, "field 'sdvMain'"), R.id.sdv_main, "field 'sdvMain'");
    target.ivLiveStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_live_status, "field 'ivLiveStatus'"), R.id.iv_live_status, "field 'ivLiveStatus'");
    // One lookup serves both the field and the click listener, so the error text names both.
    View view = (View)finder.findRequiredView(source, R.id.zong_re, "field 'zongRe' and method 'onClick'");
    target.zongRe = (RelativeLayout)finder.castView(view, R.id.zong_re, "field 'zongRe'");
    // Kept on the unbinder so unbind can remove the listener whatever the target's field holds by
    // then.
    unbinder.zongReView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach doClick, which
    // forwards to the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    return unbinder;
  }
  
  /**
   * Protected, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
  
  protected static class InnerUnbinder<T extends LiveVideoProvider.LiveVideoHolder> implements Unbinder {
    View zongReView;
    
    private T target;
    
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    
    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so calling unbind twice throws rather
      // than clearing nothing.
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared."); 
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Nulls every bound field so the holder stops referencing the row's views, and detaches the
     * click listener so a later click no longer reaches the holder.
     */
    protected void unbind(T target) {
      target.sdvAvatar = null;
      target.tvNickname = null;
      target.ivSex = null;
      target.layout1 = null;
      target.ivPosition = null;
      target.tvPosition = null;
      target.tvTitle = null;
      target.tvSeeNum = null;
      target.rlHead = null;
      target.sdvMain = null;
      target.ivLiveStatus = null;
      this.zongReView.setOnClickListener(null);
      target.zongRe = null;
    }
  }
}
