/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galsadex.android.chianFM.ui.myview.live;

class CameraPreviewHelper {

}
