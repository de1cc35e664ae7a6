package com.galsadex.android.chianFM.ui.dialog;

import android.content.Context;

/**
 * MessageDialog under the name the live screens use: message, confirm text, optional single button.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context, String message) {
        super(context, message);
    }

    public void setSureText(String text) {
        setMessage(text);
    }

    public void setButtonText(String text) {
        setMessage(text);
    }

    public void setSingleButton() {
        hideButtons();
    }

    public void setup() {
        hideButtons();
    }

    public void setConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }

    public interface ConfirmListener extends MessageDialog.ConfirmListener {
    }
}
