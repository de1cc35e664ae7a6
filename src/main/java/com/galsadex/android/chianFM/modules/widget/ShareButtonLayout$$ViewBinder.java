/*
 * Binds the five share ImageViews of a ShareButtonLayout and routes each view's clicks to the
 * layout's onClick. bind finds each required view by id, casts it into the target's field, keeps
 * the raw view on the InnerUnbinder and attaches a debouncing click listener. unbind later removes
 * those listeners and nulls the fields, and it can do so only once. Each of the five listener
 * classes does the same work: it forwards the clicked view to ShareButtonLayout.onClick, which
 * then branches on the view id.
 */
package com.galsadex.android.chianFM.modules.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class ShareButtonLayout$$ViewBinder<T extends ShareButtonLayout> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One variable serves all five lookups; each view is saved on the unbinder before the next
        // lookup overwrites it.
        View view;
        // findRequiredView fails if the id is absent, so the inflated layout must contain all five
        // share views.
        view = finder.findRequiredView(source, R.id.share_weibo, "field 'shareSina' and method 'onClick'");
        target.shareSina = finder.castView(view, R.id.share_weibo, "field 'shareSina'");
        // The unbinder keeps the view itself rather than reading the target field later, so it can
        // clear the listener even after the field is nulled.
        unbinder.weiboView = view;
        // The listener holds the target, so the view keeps the layout reachable until unbind
        // removes the listener.
        view.setOnClickListener(new ShareSinaClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_weixin, "field 'shareWChat' and method 'onClick'");
        target.shareWChat = finder.castView(view, R.id.share_weixin, "field 'shareWChat'");
        unbinder.wxView = view;
        view.setOnClickListener(new ShareWChatClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_weixinroom, "field 'shareWChatCircle' and method 'onClick'");
        target.shareWChatCircle = finder.castView(view, R.id.share_weixinroom, "field 'shareWChatCircle'");
        unbinder.wxRoomView = view;
        view.setOnClickListener(new ShareWChatCircleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQQ' and method 'onClick'");
        target.shareQQ = finder.castView(view, R.id.share_qq, "field 'shareQQ'");
        unbinder.qqView = view;
        view.setOnClickListener(new ShareQQClickListener(this, target));
        view = finder.findRequiredView(source, R.id.share_kongjian, "field 'shareQQZone' and method 'onClick'");
        target.shareQQZone = finder.castView(view, R.id.share_kongjian, "field 'shareQQZone'");
        unbinder.qqZoneView = view;
        view.setOnClickListener(new ShareQQZoneClickListener(this, target));
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShareButtonLayout> implements Unbinder {
        private T target;

        /**
         * Views whose click listeners unbind removes; they are set only inside bind, which must
         * run before unbind.
         */
        View weiboView;
        View wxView;
        View wxRoomView;
        View qqView;
        View qqZoneView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Only the first call releases the bindings; later calls throw because target is already
         * null.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Each listener is removed before its field is nulled, so the views stop forwarding
            // clicks to the layout.
            weiboView.setOnClickListener(null);
            target.shareSina = null;
              wxView.setOnClickListener(null);
              target.shareWChat = null;
              wxRoomView.setOnClickListener(null);
              target.shareWChatCircle = null;
              qqView.setOnClickListener(null);
              target.shareQQ = null;
              qqZoneView.setOnClickListener(null);
              target.shareQQZone = null;
        }
    }

    /**
     * DebouncingOnClickListener passes a click on to doClick unless another debounced click was
     * handled just before, which filters out double taps.
     */
    static class ShareSinaClickListener extends DebouncingOnClickListener {
        final ShareButtonLayout$$ViewBinder binder;

        final ShareButtonLayout layout;

        ShareSinaClickListener(ShareButtonLayout$$ViewBinder binder,
                ShareButtonLayout layout) {
            this.binder = binder;
            this.layout = layout;
        }

        @Override
        public void doClick(View view) {
            // Forwards to the shared onClick, which tells the five buttons apart by view id.
            layout.onClick(view);
        }
    }

    /**
     * Same forwarding as ShareSinaClickListener, attached to the share_weixin view.
     */
    static class ShareWChatClickListener extends DebouncingOnClickListener {
        final ShareButtonLayout$$ViewBinder binder;

        final ShareButtonLayout layout;

        ShareWChatClickListener(ShareButtonLayout$$ViewBinder binder,
                ShareButtonLayout layout) {
            this.binder = binder;
            this.layout = layout;
        }

        @Override
        public void doClick(View view) {
            layout.onClick(view);
        }
    }

    /**
     * Same forwarding as ShareSinaClickListener, attached to the share_weixinroom view.
     */
    static class ShareWChatCircleClickListener extends DebouncingOnClickListener {
        final ShareButtonLayout$$ViewBinder binder;

        final ShareButtonLayout layout;

        ShareWChatCircleClickListener(ShareButtonLayout$$ViewBinder binder,
                ShareButtonLayout layout) {
            this.binder = binder;
            this.layout = layout;
        }

        @Override
        public void doClick(View view) {
            layout.onClick(view);
        }
    }

    /**
     * Same forwarding as ShareSinaClickListener, attached to the share_qq view.
     */
    static class ShareQQClickListener extends DebouncingOnClickListener {
        final ShareButtonLayout$$ViewBinder binder;

        final ShareButtonLayout layout;

        ShareQQClickListener(ShareButtonLayout$$ViewBinder binder,
                ShareButtonLayout layout) {
            this.binder = binder;
            this.layout = layout;
        }

        @Override
        public void doClick(View view) {
            layout.onClick(view);
        }
    }

    /**
     * Same forwarding as ShareSinaClickListener, attached to the share_kongjian view.
     */
    static class ShareQQZoneClickListener extends DebouncingOnClickListener {
        final ShareButtonLayout$$ViewBinder binder;

        final ShareButtonLayout layout;

        ShareQQZoneClickListener(ShareButtonLayout$$ViewBinder binder,
                ShareButtonLayout layout) {
            this.binder = binder;
            this.layout = layout;
        }

        @Override
        public void doClick(View view) {
            layout.onClick(view);
        }
    }
}
