/*
 * Binds RecordAudioActivity's view fields and click handling to its inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each required view by resource id, casts it,
 * and stores it in the matching field on the target. For the six clickable views, bind also
 * records the view in an InnerUnbinder and attaches a debouncing listener that forwards to the
 * activity's onClick. The caller must keep the returned InnerUnbinder and call unbind on that same
 * object. unbind detaches those listeners and nulls every bound field, and it may run only once.
 */
package com.galsadex.android.chianFM.modules.liveAudio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

/**
 * T is bounded by RecordAudioActivity so the binder can write the activity's package-visible view
 * fields directly and hand the target to the listeners as that type.
 */
public class RecordAudioActivity$$ViewBinder<T extends RecordAudioActivity> implements ViewBinder<T> {
  /**
   * Each view goes through findRequiredView, which fails with the quoted description when the id
   * is absent from source. castView then casts the view to the field's type and uses the same
   * description in its error. For clickable views the description names both the field and
   * onClick, so the message points at both uses.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder, so each
    // clickable view can be recorded on it as soon as it is found.
    final RecordAudioActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
    // The local view is reused for every clickable id. It is written to the field, stored on the
    // unbinder and given its listener before the next clickable lookup reassigns it.
    View view = (View)finder.findRequiredView(source, R.id.iv_anchor, "field 'ivAnchor' and method 'onClick'");
    target.ivAnchor = (SimpleDraweeView)finder.castView(view, R.id.iv_anchor, "field 'ivAnchor'");
    unbinder.view2131558742 = view;
    // Clicks pass DebouncingOnClickListener's debounce before reaching target.onClick, which
    // applies its own ClickThrottle check as well.
    view.setOnClickListener(new IvAnchorClickListener(this, target));
    // Views without a click handler are found and cast in one expression because only the target
    // field keeps them.
    target.tvAnchorName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'"), R.id.tv_anchor_name, "field 'tvAnchorName'");
    target.tvTotal = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
    target.tvTotalNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'"), R.id.tv_total_num, "field 'tvTotalNum'");
    // Same three steps as iv_anchor: store in the field, record on the unbinder, attach a
    // listener.
    view = (View)finder.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = (ImageView)finder.castView(view, R.id.btn_focus, "field 'btnFocus'");
    unbinder.view2131558747 = view;
    view.setOnClickListener(new BtnFocusClickListener(this, target));
    target.tvBamboo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bamboo, "field 'tvBamboo'"), R.id.tv_bamboo, "field 'tvBamboo'");
    target.tvBambooNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bamboo_num, "field 'tvBambooNum'"), R.id.tv_bamboo_num, "field 'tvBambooNum'");
    target.rvContributionUsers = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_contribution_users, "field 'rvContributionUsers'"), R.id.rv_contribution_users, "field 'rvContributionUsers'");
    view = (View)finder.findRequiredView(source, R.id.btn_more_viewer, "field 'btnMoreViewer' and method 'onClick'");
    target.btnMoreViewer = (ImageView)finder.castView(view, R.id.btn_more_viewer, "field 'btnMoreViewer'");
    unbinder.view2131558752 = view;
    view.setOnClickListener(new BtnMoreViewerClickListener(this, target));
    target.pbLivingStatus = (ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.pb_living_status, "field 'pbLivingStatus'"), R.id.pb_living_status, "field 'pbLivingStatus'");
    target.ivLivingStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_living_status, "field 'ivLivingStatus'"), R.id.iv_living_status, "field 'ivLivingStatus'");
    target.tvLivingStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_living_status, "field 'tvLivingStatus'"), R.id.tv_living_status, "field 'tvLivingStatus'");
    target.tvAnchorId = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_anchor_id, "field 'tvAnchorId'"), R.id.tv_anchor_id, "field 'tvAnchorId'");
    target.viewTop = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_top, "field 'viewTop'"), R.id.view_top, "field 'viewTop'");
    target.ivAudioBg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_audio_bg, "field 'ivAudioBg'"), R.id.iv_audio_bg, "field 'ivAudioBg'");
    target.ivAudioIcon = (SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.iv_audio_icon, "field 'ivAudioIcon'"), R.id.iv_audio_icon, "field 'ivAudioIcon'");
    target.tvAudioName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_audio_name, "field 'tvAudioName'"), R.id.tv_audio_name, "field 'tvAudioName'");
    target.tvAudioStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_audio_status, "field 'tvAudioStatus'"), R.id.tv_audio_status, "field 'tvAudioStatus'");
    target.tvPlayingTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_playing_time, "field 'tvPlayingTime'"), R.id.tv_playing_time, "field 'tvPlayingTime'");
    target.seek = (SeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seek, "field 'seek'"), R.id.seek, "field 'seek'");
    view = (View)finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = (ImageView)finder.castView(view, R.id.btn_share, "field 'btnShare'");
    unbinder.view2131558760 = view;
    view.setOnClickListener(new BtnShareClickListener(this, target));
    view = (View)finder.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = (ImageView)finder.castView(view, R.id.btn_play, "field 'btnPlay'");
    unbinder.view2131558808 = view;
    view.setOnClickListener(new BtnPlayClickListener(this, target));
    view = (View)finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = (ImageView)finder.castView(view, R.id.btn_close, "field 'btnClose'");
    unbinder.view2131558784 = view;
    view.setOnClickListener(new BtnCloseClickListener(this, target));
    // The last two fields are plain layout containers with no listener, so the unbinder keeps no
    // reference to them.
    target.viewBottom = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'"), R.id.view_bottom, "field 'viewBottom'");
    target.layoutLiveAudio = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_live_audio, "field 'layoutLiveAudio'"), R.id.layout_live_audio, "field 'layoutLiveAudio'");
    // The caller must keep this object; it is the only handle for removing the six listeners
    // later.
    return unbinder;
  }

  /**
   * It is protected and returns the InnerUnbinder type, so a subclass of this binder can supply an
   * InnerUnbinder subclass whose unbind(T) override clears extra bindings.
   */
  protected RecordAudioActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RecordAudioActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Holds the target plus only the clickable views. Clearing the other views needs nothing but
   * nulling fields on the target, while the listeners must be removed from the view objects
   * themselves.
   */
  protected static class InnerUnbinder<T extends RecordAudioActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null marks the bindings as cleared.
     */
    private T target;
    /**
     * Clickable views in bind order: iv_anchor, btn_focus, btn_more_viewer, btn_share, btn_play,
     * btn_close, each assigned exactly once in bind.
     */
    View view2131558742;
    View view2131558747;
    View view2131558752;
    View view2131558760;
    View view2131558808;
    View view2131558784;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final, so overrides cannot skip the single-use check. A second call throws
     * IllegalStateException instead of running unbind(T) with a null target.
     */
    @Override
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.unbind(this.target);
        // Cleared only after unbind(T) returns, which is what makes any later call fail the null
        // check.
        this.target = null;
      }
    }

    /**
     * Each listener is removed from its view right before the matching field is nulled. Since
     * every listener holds the activity, the views then no longer reach it through a listener.
     */
    protected void unbind(T target) {
      this.view2131558742.setOnClickListener((android.view.View.OnClickListener)null);
      target.ivAnchor = null;
      target.tvAnchorName = null;
      target.tvTotal = null;
      target.tvTotalNum = null;
      this.view2131558747.setOnClickListener((android.view.View.OnClickListener)null);
      target.btnFocus = null;
      target.tvBamboo = null;
      target.tvBambooNum = null;
      target.rvContributionUsers = null;
      this.view2131558752.setOnClickListener((android.view.View.OnClickListener)null);
      target.btnMoreViewer = null;
      target.pbLivingStatus = null;
      target.ivLivingStatus = null;
      target.tvLivingStatus = null;
      target.tvAnchorId = null;
      target.viewTop = null;
      target.ivAudioBg = null;
      target.ivAudioIcon = null;
      target.tvAudioName = null;
      target.tvAudioStatus = null;
      target.tvPlayingTime = null;
      target.seek = null;
      this.view2131558760.setOnClickListener((android.view.View.OnClickListener)null);
      target.btnShare = null;
      this.view2131558808.setOnClickListener((android.view.View.OnClickListener)null);
      target.btnPlay = null;
      this.view2131558784.setOnClickListener((android.view.View.OnClickListener)null);
      target.btnClose = null;
      target.viewBottom = null;
      target.layoutLiveAudio = null;
    }
  }

  /**
   * Attached to iv_anchor. Each of the six listener classes has the same shape: it stores the
   * binder and the target and sends every click to target.onClick, which chooses the action by
   * view id.
   */
  static class IvAnchorClickListener extends DebouncingOnClickListener {
    final RecordAudioActivity$$ViewBinder binder;
    final RecordAudioActivity target;

    IvAnchorClickListener(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
      this.binder = binder;
      this.target = target;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks its debounce window lets through.
     */
    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Attached to btn_focus in bind; forwards to the same onClick.
   */
  static class BtnFocusClickListener extends DebouncingOnClickListener {
    final RecordAudioActivity$$ViewBinder binder;
    final RecordAudioActivity target;

    BtnFocusClickListener(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Attached to btn_more_viewer in bind; forwards to the same onClick.
   */
  static class BtnMoreViewerClickListener extends DebouncingOnClickListener {
    final RecordAudioActivity$$ViewBinder binder;
    final RecordAudioActivity target;

    BtnMoreViewerClickListener(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Attached to btn_share in bind; forwards to the same onClick.
   */
  static class BtnShareClickListener extends DebouncingOnClickListener {
    final RecordAudioActivity$$ViewBinder binder;
    final RecordAudioActivity target;

    BtnShareClickListener(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Attached to btn_play in bind; forwards to the same onClick, whose play case toggles the model.
   */
  static class BtnPlayClickListener extends DebouncingOnClickListener {
    final RecordAudioActivity$$ViewBinder binder;
    final RecordAudioActivity target;

    BtnPlayClickListener(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }

  /**
   * Attached to btn_close in bind; forwards to the same onClick, whose close case finishes the
   * activity.
   */
  static class BtnCloseClickListener extends DebouncingOnClickListener {
    final RecordAudioActivity$$ViewBinder binder;
    final RecordAudioActivity target;

    BtnCloseClickListener(RecordAudioActivity$$ViewBinder binder, RecordAudioActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onClick(view);
    }
  }
}
