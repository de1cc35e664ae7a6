/*
 * Cancel action for the recharge prompt: it only dismisses the prompt and leaves the gallery's
 * state unchanged.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final Gife_GridViewGallery gallery;

    DismissClickListener(Gife_GridViewGallery gridViewGallery) {
        this.gallery = gridViewGallery;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
