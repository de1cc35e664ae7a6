package com.galsadex.android.chianFM.util.publics.image;

import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.galsadex.android.chianFM.R;

public class ImageLoader {

    /**
     * Base corner radius, multiplied by the caller's scale; with scale 2 the corners become 20.
     */
    public static final float DEFAULT_CORNER_RADIUS = 10f;

    public static void loadResourceImage(int resource, SimpleDraweeView view) {
        Uri uri = Uri.parse("res://com.galsadex.android.chianFM/" + resource);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageURI(uri);
    }

    /**
     * Only the AVATAR type does anything; any other type leaves the view untouched.
     */
    public static void loadResourceAvatar(int resource,SimpleDraweeView view , ImageType imageType) {
        if(imageType == ImageType.AVATAR) {
            Uri uri = Uri.parse("res://com.galsadex.android.chianFM/" + resource);
            view.setScaleType(ImageView.ScaleType.CENTER);
            RoundingParams params = RoundingParams.asCircle();
            // Circle rounding is stored in the hierarchy, so later loads into the same view stay
            // circular until it is changed.
            view.getHierarchy().setRoundingParams(params);
            view.setImageURI(uri);
        }
    }

    public static void loadUrl(String url, SimpleDraweeView view) {
        view.setImageURI(Uri.parse(url));
    }

    public static void loadUrlForType(String url, SimpleDraweeView view, ImageType type) {
        // Same as the scaled variant with scale 1, giving a corner radius of 10.
        loadUrlWithScale(url, view, type, 1f);
    }

    public static void loadUrlWithScale(String url, SimpleDraweeView view, ImageType type, float scale) {

        // Null or empty URLs never reach Uri.parse below; they get a bundled image instead.
        if (url == null || url.isEmpty()) {

            // No url: show a bundled default image for the given type
            RoundingParams params = RoundingParams.fromCornersRadius(DEFAULT_CORNER_RADIUS * scale);
            // Shared default for NORMAL, MEDIA_GRID_ITEM and GIFT; the other types use their own
            // bundled ids below.
            Uri uri = Uri.parse("res://com.galsadex.android.chianFM/2130903083");
            switch (type) {
                case NORMAL:
                    view.setImageURI(uri);
                    break;
                case AVATAR:
                    view.setImageURI(Uri.parse("res://com.galsadex.android.chianFM/2130837732"));
                    break;
                case DEFAULT_AVATAR:
                    view.setImageURI(Uri.parse("res://com.galsadex.android.chianFM/2130903145"));
                    break;
                case RECOMMEND_BANNER:
                    view.setImageURI(Uri.parse("res://com.galsadex.android.chianFM/2130903082"));
                    break;
                case LIVING_RADIO:
                    view.setImageURI(Uri.parse("res://com.galsadex.android.chianFM/2130903084"));
                    break;
                case MEDIA_GRID_ITEM:
                    // Only this type applies the scaled corner radius in the no-URL branch; for
                    // the others the params built above go unused.
                    view.getHierarchy().setRoundingParams(params);
                    view.setImageURI(uri);
                    break;
                case GIFT:
                    view.setImageURI(uri);
                    break;

            }
            // Returning here keeps the empty URL from being parsed and loaded below.
            return;
        }

        Uri uri = Uri.parse(url);
        // Built fresh on each call. AVATAR and DEFAULT_AVATAR turn it into a circle, which
        // replaces the corner radius.
        RoundingParams params = RoundingParams.fromCornersRadius(DEFAULT_CORNER_RADIUS * scale);

        switch (type) {
            case NORMAL:
                // The placeholder shows while the URL loads.
                view.getHierarchy().setPlaceholderImage(R.mipmap.default_icon);
                view.setImageURI(uri);
                break;
            case AVATAR:
                params.setRoundAsCircle(true);
                view.getHierarchy().setRoundingParams(params);
                view.getHierarchy().setPlaceholderImage(R.drawable.no_head);
                view.setImageURI(uri);
                break;
            case DEFAULT_AVATAR:
                params.setRoundAsCircle(true);
                view.getHierarchy().setRoundingParams(params);
                view.getHierarchy().setPlaceholderImage(R.mipmap.icon_unlogin);
                view.setImageURI(uri);
                break;
            case RECOMMEND_BANNER:
                view.getHierarchy().setRoundingParams(params);
                view.getHierarchy().setPlaceholderImage(R.mipmap.default_banner);
                view.setImageURI(uri);
                break;
            case LIVING_RADIO:
                view.getHierarchy().setRoundingParams(params);
                view.getHierarchy().setPlaceholderImage(R.mipmap.default_living_icon);
                view.setImageURI(uri);
                break;
            case MEDIA_GRID_ITEM:
                view.getHierarchy().setRoundingParams(params);
                view.getHierarchy().setPlaceholderImage(R.mipmap.default_icon);
                view.setImageURI(uri);
                break;
            case GIFT:
                // GIFT sets only the actual-image scale type, with no rounding or placeholder, so
                // the view keeps any set on it by an earlier call.
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                view.setImageURI(uri);
                break;
        }

    }

    public static void prefetch(String url) {
        ImageRequest.fromUri(url);
    }


    static public void loadWithListener(String url, String fallbackUrl, SimpleDraweeView view) {

        // Appending the current time makes each call's URI distinct, so the load does not reuse an
        // earlier cached result for the same URL; for example a.png becomes a.png?12345.
        Uri uri = Uri.parse(url + "?" + System.currentTimeMillis());
        RoundingParams params = RoundingParams.fromCornersRadius(DEFAULT_CORNER_RADIUS);

        view.getHierarchy().setRoundingParams(params);
        view.getHierarchy().setPlaceholderImage(R.mipmap.default_banner);

        // The listener gets the view so its failure handler can load fallbackUrl into this same
        // view.
        ImageLoadListener listener = new ImageLoadListener(fallbackUrl, view);
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .build();
        // Setting the controller starts the load with the rounding and the banner placeholder
        // already applied.
        view.setController(draweeController);


    }
}
