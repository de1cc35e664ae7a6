/*
 * Binds the activity's views to its fields, hooks click handling onto its five buttons, and
 * returns an unbinder that undoes both. bind looks up each view in source by its R.id through the
 * Finder, casts it to the field's type where needed, and stores it on target; findRequiredView
 * throws when a view is missing, and the quoted text names the field in that error. Each clickable
 * button is also kept on the InnerUnbinder so unbind can detach its listener later. An unbinder
 * can be released only once, because a second unbind call throws.
 */
package com.galsadex.android.chianFM.modules.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class PullEventVideoActivity$$ViewBinder<T extends com.galsadex.android.chianFM.modules.event.PullEventVideoActivity> implements ViewBinder<T> {
  /**
   * Only the shared local view imposes an order here: each button is looked up, cast into its
   * field, recorded on the unbinder and given its listener before view is reused for the next
   * button.
   */
  @Override public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is an overridable hook, so a subclass binder can return a subclass of
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.plVideoTextureView = finder.castView(finder.findRequiredView(source, R.id.pl_video_texture_view, "field 'plVideoTextureView'"), R.id.pl_video_texture_view, "field 'plVideoTextureView'");
    target.ivVideoBg = finder.castView(finder.findRequiredView(source, R.id.iv_video_bg, "field 'ivVideoBg'"), R.id.iv_video_bg, "field 'ivVideoBg'");
    // loadingView and viewCenterDivider are declared as plain View, so they skip the castView
    // step.
    target.loadingView = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.rvVisualAngle = finder.castView(finder.findRequiredView(source, R.id.rv_visual_angle, "field 'rvVisualAngle'"), R.id.rv_visual_angle, "field 'rvVisualAngle'");
    target.rvChat = finder.castView(finder.findRequiredView(source, R.id.rv_chat, "field 'rvChat'"), R.id.rv_chat, "field 'rvChat'");
    target.ivChatStatus = finder.castView(finder.findRequiredView(source, R.id.iv_chat_status, "field 'ivChatStatus'"), R.id.iv_chat_status, "field 'ivChatStatus'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    // The unbinder keeps its own reference to the button, so unbind can remove the listener
    // without reading target.btnShare.
    unbinder.view2131558760 = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick. All five buttons
    // forward to the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View view
      ) {
        target.onClick(view);
      }
    });
    // These ids do not follow the field names: flLayout is R.id.gift_item and etChat is
    // R.id.tv_chat, so a change to the layout or the field has to keep the pair in step.
    target.flLayout = finder.castView(finder.findRequiredView(source, R.id.gift_item, "field 'flLayout'"), R.id.gift_item, "field 'flLayout'");
    target.etChat = finder.castView(finder.findRequiredView(source, R.id.tv_chat, "field 'etChat'"), R.id.tv_chat, "field 'etChat'");
    view = finder.findRequiredView(source, R.id.btn_red_packet, "field 'btnRedPacket' and method 'onClick'");
    target.btnRedPacket = finder.castView(view, R.id.btn_red_packet, "field 'btnRedPacket'");
    unbinder.view2131558762 = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
    target.btnGift = finder.castView(view, R.id.btn_gift, "field 'btnGift'");
    unbinder.view2131558763 = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    unbinder.view2131558784 = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    unbinder.view2131558765 = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(View view
      ) {
        target.onClick(view);
      }
    });
    target.viewBottom = finder.castView(finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'"), R.id.view_bottom, "field 'viewBottom'");
    target.layoutPullEventVideo = finder.castView(finder.findRequiredView(source, R.id.layout_pull_event_video, "field 'layoutPullEventVideo'"), R.id.layout_pull_event_video, "field 'layoutPullEventVideo'");
    target.tvLeftTime = finder.castView(finder.findRequiredView(source, R.id.tv_left_time, "field 'tvLeftTime'"), R.id.tv_left_time, "field 'tvLeftTime'");
    target.tvTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvLiveEnd = finder.castView(finder.findRequiredView(source, R.id.tv_live_end, "field 'tvLiveEnd'"), R.id.tv_live_end, "field 'tvLiveEnd'");
    target.viewCenterDivider = finder.findRequiredView(source, R.id.view_center_divider, "field 'viewCenterDivider'");
    target.tvLiveEndTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_live_end_total_num, "field 'tvLiveEndTotalNum'"), R.id.tv_live_end_total_num, "field 'tvLiveEndTotalNum'");
    target.viewLiveEnd = finder.castView(finder.findRequiredView(source, R.id.view_live_end, "field 'viewLiveEnd'"), R.id.view_live_end, "field 'viewLiveEnd'");
    target.ivLiveStatus = finder.castView(finder.findRequiredView(source, R.id.iv_live_status, "field 'ivLiveStatus'"), R.id.iv_live_status, "field 'ivLiveStatus'");
    target.tvLiveEnd2 = finder.castView(finder.findRequiredView(source, R.id.tv_live_end2, "field 'tvLiveEnd2'"), R.id.tv_live_end2, "field 'tvLiveEnd2'");
    target.controller = finder.castView(finder.findRequiredView(source, R.id.video_controller, "field 'controller'"), R.id.video_controller, "field 'controller'");
    // The returned unbinder holds a strong reference to target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every clickable view so the bindings can be undone. Once target is set to
   * null it also marks the unbinder as used.
   */
  protected static class InnerUnbinder<T extends com.galsadex.android.chianFM.modules.event.PullEventVideoActivity> implements Unbinder {
    private T target;

    /**
     * The numbered fields each hold one button: view2131558760 btn_share, view2131558762
     * btn_red_packet, view2131558763 btn_gift, view2131558784 btn_close and view2131558765
     * btn_send. bind fills them and unbind reads them.
     */
    View view2131558760;

    View view2131558762;

    View view2131558763;

    View view2131558784;

    View view2131558765;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so the second call throws instead of working on
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target only after the protected unbind has finished makes any later call fail at
      // the check above.
      target = null;
    }

    /**
     * For each button, the listener is removed from the stored view before the matching field is
     * nulled. Every bound field goes back to null, so the activity no longer references its views.
     */
    protected void unbind(T target) {
      target.plVideoTextureView = null;
      target.ivVideoBg = null;
      target.loadingView = null;
      target.rvVisualAngle = null;
      target.rvChat = null;
      target.ivChatStatus = null;
      view2131558760.setOnClickListener(null);
      target.btnShare = null;
      target.flLayout = null;
      target.etChat = null;
      view2131558762.setOnClickListener(null);
      target.btnRedPacket = null;
      view2131558763.setOnClickListener(null);
      target.btnGift = null;
      view2131558784.setOnClickListener(null);
      target.btnClose = null;
      view2131558765.setOnClickListener(null);
      target.btnSend = null;
      target.viewBottom = null;
      target.layoutPullEventVideo = null;
      target.tvLeftTime = null;
      target.tvTotalNum = null;
      target.tvLiveEnd = null;
      target.viewCenterDivider = null;
      target.tvLiveEndTotalNum = null;
      target.viewLiveEnd = null;
      target.ivLiveStatus = null;
      target.tvLiveEnd2 = null;
      target.controller = null;
    }
  }
}
