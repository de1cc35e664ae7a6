/*
 * Maps a sex string to a mipmap icon and shows it either as an ImageView's image or as a
 * TextView's right-hand compound drawable. It also loads images by URL: through ImageLoader for
 * Drawee views, and by setImageURI for plain ImageViews.
 */
package com.galsadex.android.chianFM.util.publics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

/** Sex icon ("male" / "female"; anything else shows none) and small image helpers. */
public class SexIconUtil {

    /**
     * Matches case-insensitively. Null, empty or any other text returns 0, which callers treat as
     * no icon.
     */
    private static int iconFor(String sex) {
        if ("male".equalsIgnoreCase(sex)) {
            return R.mipmap.iv_sex_male_selected;
        }
        if ("female".equalsIgnoreCase(sex)) {
            return R.mipmap.iv_sex_famale_selected;
        }
        return 0;
    }

    public static void setSexIcon(String sex, ImageView view) {
        if (view == null) {
            return;
        }
        int res = iconFor(sex);
        // With no icon the view becomes GONE, so it takes no layout space; a match makes it
        // visible again.
        if (res == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(res);
        }
    }

    /** Puts the icon right of the text. */
    public static void setSexIcon(Context context, TextView view, String sex) {
        if (view == null) {
            return;
        }
        int res = iconFor(sex);
        Drawable d = null;
        if (res != 0) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's intrinsic size.
            d = context.getResources().getDrawable(res);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        // A null drawable removes an icon left over from an earlier bind. The left, top and bottom
        // drawables are always cleared.
        view.setCompoundDrawables(null, null, d, null);
    }

    public static void setSexDrawable(Context context, TextView view, String sex) {
        setSexIcon(context, view, sex);
    }

    public static void loadImage(String url, ImageView view) {
        // This type is checked first because SimpleDraweeView extends ImageView. instanceof is
        // false for null, so a null view falls through to the next check.
        if (view instanceof SimpleDraweeView) {
            loadDraweeImage(url, (SimpleDraweeView) view);
        } else if (view != null && url != null) {
            // A null url leaves the view's current image unchanged.
            view.setImageURI(Uri.parse(url));
        }
    }

    public static void loadDraweeImage(String url, SimpleDraweeView view) {
        if (view != null) {
            ImageLoader.loadUrlForType(url, view, ImageType.NORMAL);
        }
    }
}
