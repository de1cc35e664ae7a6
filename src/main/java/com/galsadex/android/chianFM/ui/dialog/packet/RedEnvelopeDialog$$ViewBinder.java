/*
 * Connects RedEnvelopeDialog to its inflated layout. bindViews looks up each required view by id,
 * casts it into the dialog's field, and attaches debounced listeners to the more, loot and close
 * views, all of which route to the dialog's onClick. The returned ViewUnbinder keeps those three
 * views, so unbind can remove their listeners and null the dialog's fields. unbind works once and
 * throws on a second call.
 */
package com.galsadex.android.chianFM.ui.dialog.packet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;

public class RedEnvelopeDialog$$ViewBinder<T extends RedEnvelopeDialog> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  /**
   * Protected, so a subclass can return its own ViewUnbinder subtype; bindViews fills in whatever
   * object this returns.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends RedEnvelopeDialog> implements Unbinder {
    private T target;

    View moreView;

    View lootView;

    View closeView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first run makes a second unbind fail at once instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener views are stored here rather than read from the dialog, so they can still be
     * reached after the dialog's matching fields are set to null.
     */
    protected void unbind(T target) {
      target.ivBgTop = null;
      target.ivBgBottom = null;
      target.ivAvatar = null;
      target.tvName = null;
      target.ivSex = null;
      target.tvMessage = null;
      target.tvEnvelopeInfo = null;
      target.tvMore = null;
      moreView.setOnClickListener(null);
      target.ibMore = null;
      target.lvUser = null;
      lootView.setOnClickListener(null);
      target.btnLoot = null;
      target.redpRe = null;
      closeView.setOnClickListener(null);
    }
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView throws if the id is missing from the source view, and castView throws if
    // the view's type does not match the field; both error messages name the field.
    target.ivBgTop = finder.castView(finder.findRequiredView(source, R.id.iv_bg_top, "field 'ivBgTop'"), R.id.iv_bg_top, "field 'ivBgTop'");
    target.ivBgBottom = finder.castView(finder.findRequiredView(source, R.id.iv_bg_bottom, "field 'ivBgBottom'"), R.id.iv_bg_bottom, "field 'ivBgBottom'");
    target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.ivSex = finder.castView(finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'"), R.id.iv_sex, "field 'ivSex'");
    target.tvMessage = finder.castView(finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
    target.tvEnvelopeInfo = finder.castView(finder.findRequiredView(source, R.id.tv_envelope_info, "field 'tvEnvelopeInfo'"), R.id.tv_envelope_info, "field 'tvEnvelopeInfo'");
    target.tvMore = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
    View view;
    // One view serves as both the field and the click source, so it is looked up once and used for
    // both.
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onClick'");
    target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
    viewBinding.moreView = view;
    view.setOnClickListener(new MoreClickListener(this, target));
    target.lvUser = finder.castView(finder.findRequiredView(source, R.id.lv_user, "field 'lvUser'"), R.id.lv_user, "field 'lvUser'");
    view = finder.findRequiredView(source, R.id.btn_loot, "field 'btnLoot' and method 'onClick'");
    target.btnLoot = finder.castView(view, R.id.btn_loot, "field 'btnLoot'");
    viewBinding.lootView = view;
    view.setOnClickListener(new LootClickListener(this, target));
    target.redpRe = finder.castView(finder.findRequiredView(source, R.id.redp_re, "field 'redpRe'"), R.id.redp_re, "field 'redpRe'");
    // The close button has no field on the dialog, so only the unbinder holds it, for removing its
    // listener.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewBinding.closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
    return viewBinding;
  }
}
