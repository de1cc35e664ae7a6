// Stand-in for Qiniu PLDroidMediaStreaming (com.qiniu.pili.droid.streaming): states reported to the listener.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN, READY, CONNECTING, STREAMING, SHUTDOWN, IOERROR, SENDING_BUFFER_EMPTY, SENDING_BUFFER_FULL,
    OPEN_CAMERA_FAIL, INVALID_STREAMING_URL, UNAUTHORIZED_STREAMING_URL
}
