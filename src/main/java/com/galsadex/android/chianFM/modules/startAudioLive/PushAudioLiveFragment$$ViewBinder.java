/*
 * Attaches a PushAudioLiveFragment to its layout. bind looks up each required view by id and casts
 * it into the matching fragment field. For eight of those views it also installs a listener that
 * forwards clicks to the fragment's onClick. Each clickable view is kept in an InnerUnbinder,
 * which bind returns. Calling unbind once clears those listeners and nulls every fragment field; a
 * second call throws.
 */
package com.galsadex.android.chianFM.modules.startAudioLive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

/**
 * Binds the fragment's view fields and sends the eight clickable views to onClick.
 */
public class PushAudioLiveFragment$$ViewBinder<T extends PushAudioLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field name when the id is not in the layout, so
    // every id used here must exist in the fragment's view.
    target.layoutPushAudio = finder.findRequiredView(source, R.id.layout_push_audio, "field 'layoutPushAudio'");
    view = finder.findRequiredView(source, R.id.iv_anchor, "field 'ivAnchor' and method 'onClick'");
    target.ivAnchor = finder.castView(view, R.id.iv_anchor, "field 'ivAnchor'");
    // Kept in the unbinder because unbind nulls the fragment field but still needs this view to
    // remove its listener.
    unbinder.view2131558742 = view;
    // Each listener receives this binder and the target fragment.
    view.setOnClickListener(new IvAnchorClickListener(this, target));
    target.tvAnchorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'"), R.id.tv_anchor_name, "field 'tvAnchorName'");
    target.tvOnlineNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum'"), R.id.tv_online_num, "field 'tvOnlineNum'");
    target.tvAnchorId = finder.castView((View) finder.findRequiredView(source, R.id.tv_anchor_id, "field 'tvAnchorId'"), R.id.tv_anchor_id, "field 'tvAnchorId'");
    target.tvBamboo = finder.castView((View) finder.findRequiredView(source, R.id.tv_bamboo, "field 'tvBamboo'"), R.id.tv_bamboo, "field 'tvBamboo'");
    target.tvBambooNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_bamboo_num, "field 'tvBambooNum'"), R.id.tv_bamboo_num, "field 'tvBambooNum'");
    target.ivLivingStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_living_status, "field 'ivLivingStatus'"), R.id.iv_living_status, "field 'ivLivingStatus'");
    target.pbLivingStatus = finder.castView((View) finder.findRequiredView(source, R.id.pb_living_status, "field 'pbLivingStatus'"), R.id.pb_living_status, "field 'pbLivingStatus'");
    target.tvLivingStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_living_status, "field 'tvLivingStatus'"), R.id.tv_living_status, "field 'tvLivingStatus'");
    target.tvXmppStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_xmpp_status, "field 'tvXmppStatus'"), R.id.tv_xmpp_status, "field 'tvXmppStatus'");
    target.tvTotalNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    target.rvChatContent = finder.castView((View) finder.findRequiredView(source, R.id.rv_chat_content, "field 'rvChatContent'"), R.id.rv_chat_content, "field 'rvChatContent'");
    // The etChat field is filled from the tv_chat view id.
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'etChat' and method 'onClick'");
    target.etChat = finder.castView(view, R.id.tv_chat, "field 'etChat'");
    unbinder.view2131558761 = view;
    view.setOnClickListener(new EtChatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_mic, "field 'ivMic' and method 'onClick'");
    target.ivMic = finder.castView(view, R.id.iv_mic, "field 'ivMic'");
    unbinder.view2131559091 = view;
    view.setOnClickListener(new IvMicClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onClick'");
    target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
    unbinder.view2131559092 = view;
    view.setOnClickListener(new IvChatClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    unbinder.view2131559093 = view;
    view.setOnClickListener(new IvVoiceClickListener(this, target));
    // flLayout is bound to the gift_item view.
    target.flLayout = finder.castView((View) finder.findRequiredView(source, R.id.gift_item, "field 'flLayout'"), R.id.gift_item, "field 'flLayout'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    unbinder.view2131558765 = view;
    view.setOnClickListener(new BtnSendClickListener(this, target));
    target.rvContributionUsers = finder.castView((View) finder.findRequiredView(source, R.id.rv_contribution_users, "field 'rvContributionUsers'"), R.id.rv_contribution_users, "field 'rvContributionUsers'");
    view = finder.findRequiredView(source, R.id.btn_more_viewer, "field 'btnMoreViewer' and method 'onClick'");
    target.btnMoreViewer = finder.castView(view, R.id.btn_more_viewer, "field 'btnMoreViewer'");
    unbinder.view2131558752 = view;
    view.setOnClickListener(new BtnMoreViewerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_close_live, "field 'btnCloseLive' and method 'onClick'");
    target.btnCloseLive = finder.castView(view, R.id.btn_close_live, "field 'btnCloseLive'");
    unbinder.view2131558748 = view;
    view.setOnClickListener(new BtnCloseLiveClickListener(this, target));
    // Last binding; ivTvMic gets no click handler.
    target.ivTvMic = finder.castView((View) finder.findRequiredView(source, R.id.iv_tv_mic, "field 'ivTvMic'"), R.id.iv_tv_mic, "field 'ivTvMic'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PushAudioLiveFragment> implements Unbinder {
    /**
     * Non-null until the first unbind; the null value afterwards is what makes a second unbind
     * throw.
     */
    private T target;

    /**
     * Clickable views kept so unbind can remove their listeners after the fragment's own fields
     * are nulled.
     */
    View view2131558742;

    View view2131558748;

    View view2131558752;

    View view2131558761;

    View view2131558765;

    View view2131559091;

    View view2131559092;

    View view2131559093;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second call here instead of letting it fail on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected, so a subclass can clear further bindings.
     */
    protected void unbind(T target) {
      target.layoutPushAudio = null;
      // Removing the listener lets the view drop the listener and its reference to the fragment.
      view2131558742.setOnClickListener(null);
      target.ivAnchor = null;
      target.tvAnchorName = null;
      target.tvOnlineNum = null;
      target.tvAnchorId = null;
      target.tvBamboo = null;
      target.tvBambooNum = null;
      target.ivLivingStatus = null;
      target.pbLivingStatus = null;
      target.tvLivingStatus = null;
      target.tvXmppStatus = null;
      target.tvTotalNum = null;
      target.rvChatContent = null;
      view2131558761.setOnClickListener(null);
      target.etChat = null;
      view2131559091.setOnClickListener(null);
      target.ivMic = null;
      view2131559092.setOnClickListener(null);
      target.ivChat = null;
      view2131559093.setOnClickListener(null);
      target.ivVoice = null;
      target.flLayout = null;
      view2131558765.setOnClickListener(null);
      target.btnSend = null;
      target.rvContributionUsers = null;
      view2131558752.setOnClickListener(null);
      target.btnMoreViewer = null;
      view2131558748.setOnClickListener(null);
      target.btnCloseLive = null;
      target.ivTvMic = null;
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class IvAnchorClickListener extends DebouncingOnClickListener {
    /**
     * The binder that created this listener.
     */
    final PushAudioLiveFragment$$ViewBinder binder;

    /**
     * Held for as long as the anchor view keeps this listener.
     */
    final PushAudioLiveFragment fragment;

    IvAnchorClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class BtnCloseLiveClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the btn_close_live view.
     */
    BtnCloseLiveClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class BtnMoreViewerClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the btn_more_viewer view.
     */
    BtnMoreViewerClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class BtnSendClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the btn_send view.
     */
    BtnSendClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class EtChatClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the tv_chat view, which is bound to the etChat field.
     */
    EtChatClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class IvMicClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the iv_mic view.
     */
    IvMicClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class IvChatClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the iv_chat view.
     */
    IvChatClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }

  /**
   * Forwards each debounced click from its bound view to the fragment's onClick, which dispatches by
   * view id.
   */
  static class IvVoiceClickListener extends DebouncingOnClickListener {
    final PushAudioLiveFragment$$ViewBinder binder;

    final PushAudioLiveFragment fragment;

    /**
     * Installed on the iv_voice view.
     */
    IvVoiceClickListener(PushAudioLiveFragment$$ViewBinder binder, PushAudioLiveFragment fragment) {
      this.binder = binder;
      this.fragment = fragment;
    }
  
    @Override
    public void doClick(View view) {
      this.fragment.onClick(view);
    }
  }
}
