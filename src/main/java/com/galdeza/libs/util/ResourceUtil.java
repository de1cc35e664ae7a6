/*
 * Finds resource ids by name in the app's own package through Resources.getIdentifier, using the
 * context from AppConfig. Each lookup returns 0 when init has not run, and getIdentifier also
 * returns 0 for a name it cannot find. Styleable ids are read instead by reflection from the
 * package's generated R$styleable class.
 */
package com.galdeza.libs.util;

import android.content.Context;

public class ResourceUtil {

    public static int getLayoutId(String layout) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(layout, "layout", context.getPackageName());
    }

    public static int getIdId(String id) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    public static int getDrawableId(String drawable) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
    }

    public static int getStringId(String string) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(string, "string", context.getPackageName());
    }

    public static int getStyleId(String style) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(style, "style", context.getPackageName());
    }

    /**
     * Reads the static int field of that name from the R$styleable class named after the package.
     * Any reflection failure, such as a missing class or field, gives 0.
     */
    public static int getStyleableId(String styleable) {
        Context context = AppConfig.getContext();
        if (context == null) {
            return 0;
        }
        try {
            return Class.forName(context.getPackageName() + ".R$styleable").getField(styleable).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getColorId(String color) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(color, "color", context.getPackageName());
    }

    public static int getArrayId(String array) {
        Context context = AppConfig.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(array, "array", context.getPackageName());
    }

}
