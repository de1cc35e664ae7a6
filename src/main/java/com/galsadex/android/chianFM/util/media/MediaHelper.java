/*
 * Helpers for live streaming built on the imported streaming and DNS libraries. hasHardwareEncoder
 * scans the system media codec list for a vendor OMX codec. configureStreaming fills a
 * caller-supplied StreamingProfile and the camera and microphone settings in place, using
 * createDnsManager and pickCameraFacing. Nothing is returned, so all results appear as changes to
 * the objects the caller passed in.
 */
package com.galsadex.android.chianFM.util.media;

import android.hardware.Camera;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MediaHelper {
    /**
     * Parses /system/etc/media_codecs.xml and returns true at the first MediaCodec element whose
     * first attribute starts with "OMX." but not "OMX.google."; any MediaCodec element counts,
     * whether it is a decoder or an encoder. A missing file, a parse error or no match all give
     * false.
     */
    public static boolean hasHardwareEncoder() {
        File media = new File("/system/etc/media_codecs.xml");
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(media);
        } catch (Exception e) {
        }
        // stream stays null when the file cannot be opened, so the method skips straight to
        // returning false.
        if (stream != null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(stream, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = parser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG: {
                            if ("MediaCodec".equals(tagName)) {
                                // Index 0 is read as the codec name. If an element has no
                                // attributes, getAttributeValue throws or returns null, and either
                                // way the outer catch swallows it and the method returns false.
                                String name = parser.getAttributeValue(0);
                                if (name.startsWith("OMX.") && !name.startsWith("OMX.google.")) {
                                    // The finally block still closes the stream on this early
                                    // return.
                                    return true;
                                }
                            }

                            break;
                        }
                    }

                    eventType = parser.next();
                }
            } catch (Exception e) {
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return false;
    }

    /**
     * Mutates streamingProfile, cameraStreamingSetting and microphoneStreamingSetting in place;
     * invalid URL or JSON input is only printed and leaves the stream unset.
     */
    public static void configureStreaming(String url, StreamingProfile streamingProfile, JSONObject stream,
                                          int audioSource,
                                          CameraStreamingSetting cameraStreamingSetting,
                                          MicrophoneStreamingSetting microphoneStreamingSetting) {
        // Audio at 44100 Hz and 96 × 1024 = 98304 bps; video at 30 fps and 1024 × 1000 = 1024000
        // bps, with 48 passed as the third value.
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 1024 * 1000, 48);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        StreamingProfile sProfile = streamingProfile;
        // The prefix picks the form: "URL:" followed by a publish URL, or "JSON:" followed by a
        // stream JSON object. Any other value leaves the profile's stream unchanged.
        if (url.startsWith("URL:")) {
            try {
                sProfile.setPublishUrl(url.substring("URL:".length()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("JSON:")) {
            try {
                JSONObject json = new JSONObject(url.substring("JSON:".length()));
                sProfile.setStream(new StreamingProfile.Stream(json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sProfile.setVideoQuality(22)
                .setAudioQuality(11)
                .setEncodingSizeLevel(3)
                .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                .setAVProfile(avProfile)
                .setDnsManager(createDnsManager());
        StreamingProfile.StreamStatusConfig streamStatusConfig = new StreamingProfile.StreamStatusConfig(3);
        sProfile.setStreamStatusConfig(streamStatusConfig);

        StreamingProfile.SendingBufferProfile profile = new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3f, 20 * 1000);
        sProfile.setSendingBufferProfile(profile);

        // Resolved before the chain below, which first sets the front camera id and then the
        // facing that pickCameraFacing found.
        CameraStreamingSetting.CAMERA_FACING_ID cameraFacingId = pickCameraFacing();
        CameraStreamingSetting.FaceBeautySetting fbSetting = new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.4f);
        cameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .setContinuousFocusModeEnabled(true)
                .setRecordingHint(false)
                .setCameraFacingId(cameraFacingId)
                .setBuiltInFaceBeautyEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setFocusMode("continuous-video")
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.SMALL)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(fbSetting)
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setFrontCameraMirror(true);

        // Only Bluetooth SCO is changed; every other microphone setting keeps what the caller set.
        microphoneStreamingSetting
                .setBluetoothSCOEnabled(false);


    }

    /**
     * Resolvers are listed in order: the free HTTP DNS resolver, the system default resolver, then
     * one bound to a fixed address. If that address fails to resolve, the third entry stays null
     * and is still placed in the array.
     */
    private static DnsManager createDnsManager() {
        DnspodFree dnspod = new DnspodFree();
        IResolver resolver = AndroidDnsServer.defaultResolver();
        Resolver customized = null;
        try {
            customized = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{dnspod, resolver, customized});
    }

    /**
     * Prefers a third camera facing, then the front one, and falls back to the back camera when
     * neither is reported.
     */
    private static CameraStreamingSetting.CAMERA_FACING_ID pickCameraFacing() {
        if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        } else if (CameraStreamingSetting.hasCameraFacing(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        }
        return CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }
}
