/*
 * Confirm action for the recharge prompt: opens the account screen with the gallery's raw coin
 * balance under the "account" extra, the same as tapping the balance in the gallery.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;

import com.galsadex.android.chianFM.ui.activty.mine.AccountActivity;

class RechargeClickListener implements DialogInterface.OnClickListener {
    final Gife_GridViewGallery gallery;

    RechargeClickListener(Gife_GridViewGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // to recharge
        Intent intent = new Intent(gallery.getContext(), AccountActivity.class);
        intent.putExtra("account", gallery.chineseCoin);
        gallery.getContext().startActivity(intent);
    }
}
