/*
 * Empty subclass that inherits all of its Weibo share-callback handling from the Umeng base
 * activity.
 */
package com.galsadex.android.chianFM;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
