// Stand-in for XRecyclerView 1.3 (com.jcodecraeer.xrecyclerview.progressindicator): AVLoadingIndicatorView, shown as an indeterminate spinner.
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    private int indicatorId;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void setIndicatorColor(int color) {
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    // The animation style; the spinner looks the same for every style.
    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
    }
}
