package com.galsadex.android.chianFM.util.http;

/** Callback form used by the anchor screens: the reply arrives in onComplete, on the UI thread. */
public class NetEngine {

    public static abstract class UICallback extends HttpManager.Callback {

        public abstract void onComplete(String result);

        @Override
        public void onSuccess(String data) {
            onComplete(data);
        }
    }
}
