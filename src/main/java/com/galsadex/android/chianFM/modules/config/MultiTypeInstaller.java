/*
 * Registers the footer, end-of-list and empty-list item types with their providers in the global
 * MultiType pool. Adapters that resolve types from that pool can render these beans only after
 * start() has run.
 */
package com.galsadex.android.chianFM.modules.config;

import com.galsadex.android.chianFM.bean.newCommon.FooterLoadMoreBean;
import com.galsadex.android.chianFM.modules.bean.EndBean;
import com.galsadex.android.chianFM.modules.liveAudio.provider.FooterLoadMoreProvider;

import me.drakeet.multitype.GlobalMultiTypePool;

public class MultiTypeInstaller {
    public static void start(){
        GlobalMultiTypePool.register(FooterLoadMoreBean.class,new FooterLoadMoreProvider());
        GlobalMultiTypePool.register(EndBean.class,new EndProvider());
        GlobalMultiTypePool.register( EmptyBean.class,new EmptyProvider());
    }
}
