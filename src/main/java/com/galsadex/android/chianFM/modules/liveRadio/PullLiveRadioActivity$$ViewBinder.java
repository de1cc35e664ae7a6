/*
 * Connects the live-radio screen's layout views to the activity's fields and routes their clicks
 * to the activity. bind looks up each required view in source by resource id, casts it to the
 * field's type and stores it on the target. For the seven clickable views, it also keeps the view
 * in an InnerUnbinder and attaches a debouncing listener that forwards to target.onClick. The
 * returned unbinder later removes those listeners and sets every bound field back to null. unbind
 * may run only once per bind.
 */
package com.galsadex.android.chianFM.modules.liveRadio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

/**
 * Binder for PullLiveRadioActivity or a subclass of it. The bound fields are package-private on
 * the activity, so this class writes to them directly.
 */
public class PullLiveRadioActivity$$ViewBinder<T extends PullLiveRadioActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored in it as
        // soon as it is found; unbind later needs those exact views to remove their listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error that includes the description text when the id is
        // absent from source, so the layout must contain every id listed here. Lookup and cast are
        // repeated in the same way for each field below.
        view = finder.findRequiredView(source, R.id.pl_video_texture_view, "field 'plVideoTextureView'");
        // castView casts the found view to the field's declared type, here PLVideoTextureView; a
        // view of a different class in the layout makes it fail instead of assigning.
        target.plVideoTextureView = finder.castView(view, R.id.pl_video_texture_view, "field 'plVideoTextureView'");
        view = finder.findRequiredView(source, R.id.iv_video_bg, "field 'ivVideoBg'");
        target.ivVideoBg = finder.castView(view, R.id.iv_video_bg, "field 'ivVideoBg'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
        target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
        view = finder.findRequiredView(source, R.id.rv_chat, "field 'rvChat'");
        target.rvChat = finder.castView(view, R.id.rv_chat, "field 'rvChat'");
        view = finder.findRequiredView(source, R.id.iv_chat_status, "field 'ivChatStatus'");
        target.ivChatStatus = finder.castView(view, R.id.iv_chat_status, "field 'ivChatStatus'");
        // The gift_item id fills the field named flLayout, which the activity declares as a
        // LinearLayout.
        view = finder.findRequiredView(source, R.id.gift_item, "field 'flLayout'");
        target.flLayout = finder.castView(view, R.id.gift_item, "field 'flLayout'");
        view = finder.findRequiredView(source, R.id.tv_radio_status, "field 'tvRadioStatus'");
        target.tvRadioStatus = finder.castView(view, R.id.tv_radio_status, "field 'tvRadioStatus'");
        view = finder.findRequiredView(source, R.id.tv_radio_name, "field 'tvRadioName'");
        target.tvRadioName = finder.castView(view, R.id.tv_radio_name, "field 'tvRadioName'");
        view = finder.findRequiredView(source, R.id.tv_current_duration, "field 'tvCurrentDuration'");
        target.tvCurrentDuration = finder.castView(view, R.id.tv_current_duration, "field 'tvCurrentDuration'");
        view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tvLeftTime'");
        target.tvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'tvLeftTime'");
        view = finder.findRequiredView(source, R.id.tv_next_radio, "field 'tvNextRadio'");
        target.tvNextRadio = finder.castView(view, R.id.tv_next_radio, "field 'tvNextRadio'");
        view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter' and method 'onClick'");
        target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
        // The clickable view is kept in the unbinder as well as on the target, so its listener can
        // be cleared even though unbind also nulls the target field.
        unbinder.rlCenterView = view;
        // Each wrapped listener drops repeated clicks that arrive in quick succession before
        // calling doClick. Every clickable view shares the one target.onClick, which chooses what
        // to do from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        unbinder.btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tv_chat id is bound to etChat, an EditText on the activity; it gets no click
        // listener.
        view = finder.findRequiredView(source, R.id.tv_chat, "field 'etChat'");
        target.etChat = finder.castView(view, R.id.tv_chat, "field 'etChat'");
        view = finder.findRequiredView(source, R.id.btn_red_packet, "field 'btnRedPacket' and method 'onClick'");
        target.btnRedPacket = finder.castView(view, R.id.btn_red_packet, "field 'btnRedPacket'");
        unbinder.btnRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
        target.btnGift = finder.castView(view, R.id.btn_gift, "field 'btnGift'");
        unbinder.btnGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        unbinder.btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
        unbinder.btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewBottom = finder.castView(view, R.id.view_bottom, "field 'viewBottom'");
        view = finder.findRequiredView(source, R.id.layout_pull_event_video, "field 'layoutPullEventVideo'");
        target.layoutPullEventVideo = finder.castView(view, R.id.layout_pull_event_video, "field 'layoutPullEventVideo'");
        view = finder.findRequiredView(source, R.id.iv_living, "field 'ivLiving'");
        target.ivLiving = finder.castView(view, R.id.iv_living, "field 'ivLiving'");
        view = finder.findRequiredView(source, R.id.tv_live_end, "field 'tvLiveEnd'");
        target.tvLiveEnd = finder.castView(view, R.id.tv_live_end, "field 'tvLiveEnd'");
        // tvLiveEndTotalNum is the only text view here that also receives clicks, so it gets a
        // stored view and a listener like the buttons.
        view = finder.findRequiredView(source, R.id.tv_live_end_total_num, "field 'tvLiveEndTotalNum' and method 'onClick'");
        target.tvLiveEndTotalNum = finder.castView(view, R.id.tv_live_end_total_num, "field 'tvLiveEndTotalNum'");
        unbinder.tvLiveEndTotalNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.view_live_end, "field 'viewLiveEnd'");
        target.viewLiveEnd = finder.castView(view, R.id.view_live_end, "field 'viewLiveEnd'");
        view = finder.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum'");
        target.tvOnlineNum = finder.castView(view, R.id.tv_online_num, "field 'tvOnlineNum'");
        view = finder.findRequiredView(source, R.id.rl_video_bg, "field 'rlVideoBg'");
        // rlVideoBg is declared as a plain View, so the found view is assigned without castView.
        target.rlVideoBg = view;
        // The caller keeps this unbinder and calls unbind when the bindings should be released.
        return unbinder;
    }

    /**
     * Overridable hook: a subclass binder can return its own subclass of InnerUnbinder here, and
     * bind will fill it in the same way.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the seven clickable views. It is the only place those views stay
     * reachable after bind returns.
     */
    protected static class InnerUnbinder<T extends PullLiveRadioActivity> implements Unbinder {

        View rlCenterView;
        View btnShareView;
        View btnRedPacketView;
        View btnGiftView;
        View btnSendView;
        View tvLiveEndTotalNumView;
        View btnCloseView;

        /**
         * Non-null from construction until the first unbind; unbind uses null to detect a second
         * call.
         */
        private T target;
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * final so subclasses cannot skip the check. A second call throws IllegalStateException
         * instead of touching already-cleared fields.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after unbind(target) runs, so the overridable step still receives a non-null
            // target.
            target = null;
        }

        /**
         * Clears the fields in the same order bind set them. For each clickable view, the listener
         * is removed through the stored view before the matching target field is set to null.
         */
        protected void unbind(T target) {
            target.plVideoTextureView = null;
            target.ivVideoBg = null;
            target.loadingView = null;
            target.rlVideo = null;
            target.rvChat = null;
            target.ivChatStatus = null;
            target.flLayout = null;
            target.tvRadioStatus = null;
            target.tvRadioName = null;
            target.tvCurrentDuration = null;
            target.tvLeftTime = null;
            target.tvNextRadio = null;
            rlCenterView.setOnClickListener(null);
            target.rlCenter = null;
            btnShareView.setOnClickListener(null);
            target.btnShare = null;
            target.etChat = null;
            btnRedPacketView.setOnClickListener(null);
            target.btnRedPacket = null;
            btnGiftView.setOnClickListener(null);
            target.btnGift = null;
            btnCloseView.setOnClickListener(null);
            target.btnClose = null;
            btnSendView.setOnClickListener(null);
            target.btnSend = null;
            target.viewBottom = null;
            target.layoutPullEventVideo = null;
            target.ivLiving = null;
            target.tvLiveEnd = null;
            tvLiveEndTotalNumView.setOnClickListener(null);
            target.tvLiveEndTotalNum = null;
            target.viewLiveEnd = null;
            target.tvOnlineNum = null;
            target.rlVideoBg = null;
        }
    }
}
