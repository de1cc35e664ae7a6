/*
 * Listens to one Fresco load on a SimpleDraweeView. It logs the final image's size and quality,
 * ignores intermediate images, and on failure logs the error and, when a fallback URL was given,
 * points the same view at that URL. ImageLoader.loadWithListener creates it with the view it
 * attaches the controller to, so the failure handler retargets the view whose load failed.
 */
package com.galsadex.android.chianFM.util.publics.image;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;

final class ImageLoadListener extends BaseControllerListener {
    final String fallbackUrl;
    final SimpleDraweeView view;

    ImageLoadListener(String fallbackUrl, SimpleDraweeView view) {
        this.fallbackUrl = fallbackUrl;
        this.view = view;
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable Object imageInfo,
            @Nullable Animatable animatable) {
        // The pipeline hands ImageInfo over as an Object here, so it is cast before calling the
        // typed helper; a null stays null and is handled there.
        ImageInfo imageInfo1 = (ImageInfo)imageInfo;
        this.logFinalImage(id, imageInfo1, animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
        ImageInfo imageInfo1 = (ImageInfo)imageInfo;
        this.logIntermediateImage(id, imageInfo1);
    }

    public void logFinalImage(
            String id,
            @Nullable ImageInfo imageInfo,
            @Nullable Animatable animatable) {
        if (imageInfo != null) {
            // Only reached with non-null info, so the quality values can be read for the debug
            // log.
            QualityInfo qualityInfo = imageInfo.getQualityInfo();
            FLog.d(getClass(), "Final image received! " +
                            "Size %d x %d, " +
                    "Quality level %d, good enough: %s, full quality: %s",
                    imageInfo.getWidth(),
                    imageInfo.getHeight(),
                    qualityInfo.getQuality(),
                    qualityInfo.isOfGoodEnoughQuality(),
                    qualityInfo.isOfFullQuality());
        }
    }

    /**
     * Called for each progressive intermediate image; kept empty, so only the final image is
     * logged.
     */
    public void logIntermediateImage(String id, @Nullable ImageInfo imageInfo) {
        //Do nothing for now
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        FLog.e(getClass(), throwable, "Error loading %s", id);
        // With no fallback the failure is only logged and the view is left as it is.
        if (this.fallbackUrl != null) {
            // The fallback is loaded with a plain setImageURI, not through this listener, so a
            // failing fallback triggers no further retry from here.
            Uri uri = Uri.parse(this.fallbackUrl);
            this.view.setImageURI(uri);

        }
    }
}
