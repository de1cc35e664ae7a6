// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming): encoder choice.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC, HW_VIDEO_CODEC, SW_AUDIO_CODEC
}
