/*
 * Connects the fragment's fields and click handler to views in its layout through ButterKnife, and
 * returns an object that undoes the connection. bind looks up each required view by id, casts it
 * to the field's type and stores it on the target. Six views also get a debouncing click listener
 * that forwards to target.onClick, and each of those views is kept in the unbinder.
 * InnerUnbinder.unbind later nulls the fields and removes those listeners, and it may run only
 * once per bind.
 */
package com.galsadex.android.chianFM.modules.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class PushEventVideoFragment$$ViewBinder<T extends PushEventVideoFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from source, and the quoted text names the field or
   * method in that failure's message. The unbinder is created first so that each click view can be
   * recorded on it as it is wired.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.layoutPushAudio = finder.findRequiredView(source, R.id.layout_push_audio, "field 'layoutPushAudio'");
    target.tvBamboo = finder.castView(finder.findRequiredView(source, R.id.tv_bamboo, "field 'tvBamboo'"), R.id.tv_bamboo, "field 'tvBamboo'");
    target.tvBambooNum = finder.castView(finder.findRequiredView(source, R.id.tv_bamboo_num, "field 'tvBambooNum'"), R.id.tv_bamboo_num, "field 'tvBambooNum'");
    target.rvChatContent = finder.castView(finder.findRequiredView(source, R.id.rv_chat_content, "field 'rvChatContent'"), R.id.rv_chat_content, "field 'rvChatContent'");
    View view;
    // The input box is both a field and a click target, so one lookup serves the cast, the
    // unbinder and the listener.
    view = finder.findRequiredView(source, R.id.edit_input, "field 'etChat' and method 'onClick'");
    target.etChat = finder.castView(view, R.id.edit_input, "field 'etChat'");
    unbinder.editInputView = view;
    // The debouncing listener drops clicks that come too soon after one already handled. All six
    // handlers go to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flLayout = finder.castView(finder.findRequiredView(source, R.id.gift_item, "field 'flLayout'"), R.id.gift_item, "field 'flLayout'");
    view = finder.findRequiredView(source, R.id.live_bt_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.live_bt_send, "field 'btnSend'");
    unbinder.liveSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBtn = finder.castView(finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'"), R.id.rl_btn, "field 'rlBtn'");
    target.rlHint = finder.castView(finder.findRequiredView(source, R.id.rl_hint, "field 'rlHint'"), R.id.rl_hint, "field 'rlHint'");
    target.live_edittext_layout = finder.castView(finder.findRequiredView(source, R.id.live_edittext_layout, "field 'live_edittext_layout'"), R.id.live_edittext_layout, "field 'live_edittext_layout'");
    // These four views have no field in the fragment and are bound only for clicks, so the
    // unbinder holds the only reference needed to detach them.
    view = finder.findRequiredView(source, R.id.btn_chat_live, "method 'onClick'");
    unbinder.chatLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close_live, "method 'onClick'");
    unbinder.closeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_camera_live, "method 'onClick'");
    unbinder.cameraLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_roger, "method 'onClick'");
    unbinder.rogerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener. The fields are package-visible so
   * that bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends PushEventVideoFragment> implements Unbinder {
    private T target;

    View editInputView;

    View liveSendView;

    View chatLiveView;

    View closeLiveView;

    View cameraLiveView;

    View rogerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second unbind call throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each field set by bind and detaches each listener, so the views no longer reach the
     * fragment through the anonymous listeners. It relies on all six click views stored by bind
     * being non-null.
     */
    protected void unbind(T target) {
      target.layoutPushAudio = null;
      target.tvBamboo = null;
      target.tvBambooNum = null;
      target.rvChatContent = null;
      editInputView.setOnClickListener(null);
      target.etChat = null;
      target.flLayout = null;
      liveSendView.setOnClickListener(null);
      target.btnSend = null;
      target.rlBtn = null;
      target.rlHint = null;
      target.live_edittext_layout = null;
      chatLiveView.setOnClickListener(null);
      closeLiveView.setOnClickListener(null);
      cameraLiveView.setOnClickListener(null);
      rogerView.setOnClickListener(null);
    }
  }
}
