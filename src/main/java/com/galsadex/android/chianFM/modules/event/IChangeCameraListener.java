package com.galsadex.android.chianFM.modules.event;

/**
 * Callback for a camera switch request, carrying one int argument.
 */
public interface IChangeCameraListener {
    //切换摄像头
    void changeCamera(int number);
}
