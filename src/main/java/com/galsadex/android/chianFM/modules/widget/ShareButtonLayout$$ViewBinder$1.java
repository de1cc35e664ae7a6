package com.galsadex.android.chianFM.modules.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Attached to R.id.share_weibo. Passes each debounced click to ShareButtonLayout.onClick.
 */
class ShareButtonLayout$$ViewBinder$1 extends DebouncingOnClickListener {
  final ShareButtonLayout$$ViewBinder binder;

  final ShareButtonLayout layout;

  ShareButtonLayout$$ViewBinder$1(ShareButtonLayout$$ViewBinder binder,
      ShareButtonLayout layout) {
    this.binder = binder;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClick(view);
  }
}
