/*
 * Callback type that receives an ordered status as a boxed Long.
 */
package com.galsadex.android.chianFM.service;

public interface OrderStatusListener {
    void setIsOrdered(Long isOrdered);
}
