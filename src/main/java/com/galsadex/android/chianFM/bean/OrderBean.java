package com.galsadex.android.chianFM.bean;

/**
 * Plain answer of an order/cancel-order call.
 */
public class OrderBean extends BaseBean {
}
