/*
 * Connects a ProfitFragment to its layout: bind looks up three required text views by id and
 * stores them in the fragment's fields, then attaches debounced click listeners to the withdraw
 * and exchange buttons that forward to the fragment's onClick. The returned InnerUnbinder keeps
 * the two button views so that unbind can null the fragment's fields and detach those listeners,
 * and it can be called only once.
 */
package com.galsadex.android.chianFM.ui.fragment.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galsadex.android.chianFM.R;

public class ProfitFragment$$ViewBinder<T extends ProfitFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is not in the source, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_chinese_knot, "field 'tvChineseKnot'");
    target.tvChineseKnot = finder.castView(view, R.id.tv_chinese_knot, "field 'tvChineseKnot'");
    view = finder.findRequiredView(source, R.id.tv_rmb_num, "field 'tvRmbNum'");
    target.tvRmbNum = finder.castView(view, R.id.tv_rmb_num, "field 'tvRmbNum'");
    view = finder.findRequiredView(source, R.id.tv_chinese_coin_num, "field 'tvChineseCoinNum'");
    target.tvChineseCoinNum = finder.castView(view, R.id.tv_chinese_coin_num, "field 'tvChineseCoinNum'");
    view = finder.findRequiredView(source, R.id.btn_withdraw_deposit, "method 'onClick'");
    unbinder.btnWithdrawDeposit = view;
    // DebouncingOnClickListener drops clicks that come before the main thread re-enables it after
    // the last one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onClick'");
    unbinder.btnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProfitFragment> implements Unbinder {
    View btnWithdrawDeposit;

    View btnExchange;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so bindings are released at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvChineseKnot = null;
      target.tvRmbNum = null;
      target.tvChineseCoinNum = null;

      btnWithdrawDeposit.setOnClickListener(null);

      btnExchange.setOnClickListener(null);
    }
  }
}
