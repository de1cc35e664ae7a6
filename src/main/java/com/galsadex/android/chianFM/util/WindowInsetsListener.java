/*
 * Copies the system window insets a view receives into the Rect on a StatusBarUtils.MLinearLayout,
 * enables that layout's own drawing only when some inset is non-zero, then requests a redraw and
 * consumes the insets.
 */
package com.galsadex.android.chianFM.util;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

class WindowInsetsListener implements OnApplyWindowInsetsListener {
    final StatusBarUtils.MLinearLayout layout;

    WindowInsetsListener(StatusBarUtils.MLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The Rect is created on first use and reused on later inset passes.
        if(this.layout.insets == null) {
            this.layout.insets = new Rect();
        }

        this.layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        Rect r = this.layout.insets;
        // All-zero insets mark the layout as will-not-draw so its drawing is skipped; a top inset
        // of, say, 63 px turns drawing back on.
        this.layout.setWillNotDraw(r.left == 0 && r.top == 0 && r.right == 0 && r.bottom == 0);
        ViewCompat.postInvalidateOnAnimation(this.layout);
        // Returning consumed insets stops the system insets from being passed on to this view's
        // children.
        return insets.consumeSystemWindowInsets();
    }
}
