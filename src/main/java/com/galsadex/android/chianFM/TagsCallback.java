/*
 * Callback that MainApplication.initJPush passes to JPush setTags. gotResult has an empty body, so
 * the response code and tags are dropped.
 */
package com.galsadex.android.chianFM;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class TagsCallback implements TagAliasCallback{
   final MainApplication application;

   TagsCallback(MainApplication application){
       this.application = application;
   }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
