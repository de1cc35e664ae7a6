package com.galsadex.android.chianFM.util.publics;

import android.content.Context;

public class PhoneUtils {

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    public static boolean hasLength(String text, int length) {
        return text != null && text.trim().length() == length;
    }

    /** As hasLength, and tells the user when the code is wrong. */
    public static boolean hasLengthWithContext(String text, int length, Context context) {
        boolean ok = hasLength(text, length);
        if (!ok) {
            ToastUtils.showToast(context, "请输入" + length + "位验证码");
        }
        return ok;
    }
}
