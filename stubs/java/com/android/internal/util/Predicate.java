// Stand-in for Android's hidden com.android.internal.util.Predicate (absent from android-all 35; Fresco 1.3 needs it).
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
