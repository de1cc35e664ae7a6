/*
 * Connects PullAudioActivity's annotated fields and its onClick handler to the views of its
 * layout, and later undoes that link. bind looks up every required view in source and casts it
 * into the matching target field. For the ten clickable views it also stores the view in an
 * InnerUnbinder and attaches a debouncing listener that forwards to target.onClick. The returned
 * InnerUnbinder is then the only holder of those ten views. Its unbind clears the listeners and
 * nulls every bound field, and a second call fails.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

/**
 * Parameterised on T so a subclass of PullAudioActivity can be bound by the same code. The
 * target's fields are assigned directly, so they must be visible from this package.
 */
public class PullAudioActivity$$ViewBinder<T extends PullAudioActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from the description string when the layout lacks
    // the id. The string names both the field and the click method because this view serves both.
    view = finder.findRequiredView(source, R.id.iv_anchor, "field 'ivAnchor' and method 'onClick'");
    target.ivAnchor = finder.castView(view, R.id.iv_anchor, "field 'ivAnchor'");
    // Kept so unbind can later remove the listener without going through target.ivAnchor, which
    // unbind nulls.
    unbinder.view2131558742 = view;
    // The listener captures target rather than the view, so every click reaches the activity's
    // single onClick, which switches on the view id. The debouncing base class ignores rapid
    // repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field are looked up and cast in one step. Nothing is stored in the
    // unbinder for them because they get no listener.
    target.tvAnchorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'"), R.id.tv_anchor_name, "field 'tvAnchorName'");
    target.tvOnlineNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum'"), R.id.tv_online_num, "field 'tvOnlineNum'");
    target.tvTotalNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = finder.castView(view, R.id.btn_focus, "field 'btnFocus'");
    unbinder.view2131558747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_close_live, "field 'btnCloseLive' and method 'onClick'");
    target.btnCloseLive = finder.castView(view, R.id.btn_close_live, "field 'btnCloseLive'");
    unbinder.view2131558748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBamboo = finder.castView((View) finder.findRequiredView(source, R.id.tv_bamboo, "field 'tvBamboo'"), R.id.tv_bamboo, "field 'tvBamboo'");
    target.tvBambooNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_bamboo_num, "field 'tvBambooNum'"), R.id.tv_bamboo_num, "field 'tvBambooNum'");
    target.rvContributionUsers = finder.castView((View) finder.findRequiredView(source, R.id.rv_contribution_users, "field 'rvContributionUsers'"), R.id.rv_contribution_users, "field 'rvContributionUsers'");
    view = finder.findRequiredView(source, R.id.btn_more_viewer, "field 'btnMoreViewer' and method 'onClick'");
    target.btnMoreViewer = finder.castView(view, R.id.btn_more_viewer, "field 'btnMoreViewer'");
    unbinder.view2131558752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pbLivingStatus = finder.castView((View) finder.findRequiredView(source, R.id.pb_living_status, "field 'pbLivingStatus'"), R.id.pb_living_status, "field 'pbLivingStatus'");
    target.ivLivingStatus = finder.castView((View) finder.findRequiredView(source, R.id.iv_living_status, "field 'ivLivingStatus'"), R.id.iv_living_status, "field 'ivLivingStatus'");
    target.tvLivingStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_living_status, "field 'tvLivingStatus'"), R.id.tv_living_status, "field 'tvLivingStatus'");
    target.tvAnchorId = finder.castView((View) finder.findRequiredView(source, R.id.tv_anchor_id, "field 'tvAnchorId'"), R.id.tv_anchor_id, "field 'tvAnchorId'");
    target.rvChatContent = finder.castView((View) finder.findRequiredView(source, R.id.rv_chat_content, "field 'rvChatContent'"), R.id.rv_chat_content, "field 'rvChatContent'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    unbinder.view2131558760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOnline = finder.castView((View) finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline'"), R.id.tv_online, "field 'tvOnline'");
    // The EditText field etChat is bound to the id tv_chat, and that id is also wired to onClick,
    // so tapping the input reaches the same handler as the buttons.
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'etChat' and method 'onClick'");
    target.etChat = finder.castView(view, R.id.tv_chat, "field 'etChat'");
    unbinder.view2131558761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_red_packet, "field 'btnRedPacket' and method 'onClick'");
    target.btnRedPacket = finder.castView(view, R.id.btn_red_packet, "field 'btnRedPacket'");
    unbinder.view2131558762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
    target.btnGift = finder.castView(view, R.id.btn_gift, "field 'btnGift'");
    unbinder.view2131558763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_min, "field 'btnMin' and method 'onClick'");
    target.btnMin = finder.castView(view, R.id.btn_min, "field 'btnMin'");
    unbinder.view2131558764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flLayout = finder.castView((View) finder.findRequiredView(source, R.id.gift_item, "field 'flLayout'"), R.id.gift_item, "field 'flLayout'");
    target.layoutLiveAudio = finder.castView((View) finder.findRequiredView(source, R.id.layout_live_audio, "field 'layoutLiveAudio'"), R.id.layout_live_audio, "field 'layoutLiveAudio'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    unbinder.view2131558765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewBottom is declared as a plain View, so the found view is assigned without castView.
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvXmppStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_xmpp_status, "field 'tvXmppStatus'"), R.id.tv_xmpp_status, "field 'tvXmppStatus'");
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder subclass whose unbind(T)
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views from one bind call until unbind releases them.
   */
  protected static class InnerUnbinder<T extends PullAudioActivity> implements Unbinder {
    private T target;

    /**
     * This field and the nine below each hold one clickable view from bind, named as they stand.
     * They are the only path unbind has to those views once the target's fields are nulled.
     */
    View view2131558742;

    View view2131558747;

    View view2131558748;

    View view2131558752;

    View view2131558760;

    View view2131558761;

    View view2131558762;

    View view2131558763;

    View view2131558764;

    View view2131558765;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a repeated unbind throw instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled, because unbind(T) needs the target to clear its fields.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed and the matching field is nulled, in the same order as bind.
     * Afterwards the activity holds no bound view, and those ten views no longer reach the
     * activity through a listener.
     */
    protected void unbind(T target) {
      view2131558742.setOnClickListener(null);
      target.ivAnchor = null;
      target.tvAnchorName = null;
      target.tvOnlineNum = null;
      target.tvTotalNum = null;
      view2131558747.setOnClickListener(null);
      target.btnFocus = null;
      view2131558748.setOnClickListener(null);
      target.btnCloseLive = null;
      target.tvBamboo = null;
      target.tvBambooNum = null;
      target.rvContributionUsers = null;
      view2131558752.setOnClickListener(null);
      target.btnMoreViewer = null;
      target.pbLivingStatus = null;
      target.ivLivingStatus = null;
      target.tvLivingStatus = null;
      target.tvAnchorId = null;
      target.rvChatContent = null;
      view2131558760.setOnClickListener(null);
      target.btnShare = null;
      target.tvOnline = null;
      view2131558761.setOnClickListener(null);
      target.etChat = null;
      view2131558762.setOnClickListener(null);
      target.btnRedPacket = null;
      view2131558763.setOnClickListener(null);
      target.btnGift = null;
      view2131558764.setOnClickListener(null);
      target.btnMin = null;
      target.flLayout = null;
      target.layoutLiveAudio = null;
      view2131558765.setOnClickListener(null);
      target.btnSend = null;
      target.viewBottom = null;
      target.tvXmppStatus = null;
    }
  }
}
