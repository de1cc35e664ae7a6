/*
 * Shows an image in an ImageView through Universal Image Loader, which it reaches only by
 * reflection on class, method and field names. The display options come from a builder whose
 * private fields are written directly before build is invoked. Any failure along the way, such as
 * a missing class or a renamed field, is caught and logged, and the view is left untouched.
 */
package com.galdeza.libs.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageLoaderUtil {

    /**
     * Does nothing for a null view or an empty URL; id is used as the image while loading, for an
     * empty URI and on failure.
     */
    public static void displayImage(String url, int id, ImageView imageView) {
        try {
            if (imageView != null && !TextUtils.isEmpty(url)) {
                Object imageLoaderInstance = getImageLoaderInstance();
                Object options = buildDisplayOptions(id);
                imageLoaderInstance.getClass().getMethod("displayImage", String.class, ImageView.class, Class.forName("com.nostra13.universalimageloader.core.DisplayImageOptions")).invoke(imageLoaderInstance, url, imageView, options);
            }
        } catch (Exception e) {
            Log.e("ImageUtil", "E : ", e);
        }
    }

    /**
     * getDeclaredField looks only at the object's own class, so the field must be declared there
     * and not in a superclass.
     */
    private static void setPrivateField(Object obj, String field, Object val) throws Exception {
        Field declaredField = obj.getClass().getDeclaredField(field);
        declaredField.setAccessible(true);
        declaredField.set(obj, val);
    }


    private static Object buildDisplayOptions(int id) throws Exception {
        Class<?> builderClass = Class.forName("com.nostra13.universalimageloader.core" +
                ".DisplayImageOptions$Builder");
        Object o = builderClass.getConstructor().newInstance();

        setPrivateField(o, "imageResOnLoading", id);
        setPrivateField(o, "imageResForEmptyUri", id);
        setPrivateField(o, "imageResOnFail", id);

        setPrivateField(o, "cacheInMemory", true);
        setPrivateField(o, "cacheOnDisk", true);
        setPrivateField(o, "considerExifParams", true);
        setPrivateField(o, "imageScaleType", Enum.valueOf((Class<Enum>) Class.forName
                        ("com.nostra13.universalimageloader.core.assist.ImageScaleType"),
                "EXACTLY_STRETCHED"));
        // bitmapConfig is invoked as a method, not set as a field, unlike the other options.
        o.getClass().getMethod("bitmapConfig", Bitmap.Config.class).invoke(o, Bitmap.Config.RGB_565);
        setPrivateField(o, "resetViewBeforeLoading", true);
        Object displayer = Class.forName("com.nostra13.universalimageloader.core.display" +
                ".RoundedBitmapDisplayer").getConstructor(int.class).newInstance(1000);
        setPrivateField(o, "displayer", displayer);
        return builderClass.getMethod("build").invoke(o);
    }

    /**
     * getInstance is static, so invoke gets a null receiver.
     */
    private static Object getImageLoaderInstance() throws Exception {
        return
                Class.forName("com.nostra13.universalimageloader.core.ImageLoader").getMethod
                        ("getInstance").invoke(null);
    }

}
