/*
 * Passes a debounced click on the more button to RedEnvelopeDialog.onClick, which picks the action
 * by the clicked view's id, so no logic lives here.
 */
package com.galsadex.android.chianFM.ui.dialog.packet;

import android.view.View;

class MoreClickListener extends butterknife.internal.DebouncingOnClickListener {
  final RedEnvelopeDialog$$ViewBinder binder;

  final RedEnvelopeDialog dialog;

  MoreClickListener(RedEnvelopeDialog$$ViewBinder binder, RedEnvelopeDialog dialog) {
    super();
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override public void doClick(View v) {
    dialog.onClick(v);
  }
}
