package com.galsadex.android.chianFM.livevideo;

import static com.galsadex.android.chianFM.livevideo.LiveVideoTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.ApiServer;

/** J34: event lives, watched (cameras, countdown, replay) and pushed by their anchor. */
@RunWith(RobolectricTestRunner.class)
public class EventLiveTest {
    static final ApiServer server = ApiServer.startForApp();

    @After
    public void out() {
        signOut();
    }

    private static PullEventVideoActivity watch(int eventId) {
        Intent open = new Intent().putExtra("eventId", eventId);
        return Robolectric.buildActivity(PullEventVideoActivity.class, open).setup().get();
    }

    /** On mobile data the screen asks first; the viewer goes on and the camera plays. */
    private static void goOnAndPlay(final PullEventVideoActivity event) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_true).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((PLVideoTextureView) event.findViewById(R.id.pl_video_texture_view)).isPlaying();
            }
        });
    }

    @Test
    public void viewerWatchesTheLiveCameraThenTheOtherCamerasReplay() throws Exception {
        signIn(server, "13800000002");
        final PullEventVideoActivity event = watch(7);
        goOnAndPlay(event);
        assertEquals(View.VISIBLE, event.findViewById(R.id.tv_total_num).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.video_controller).getVisibility());
        RecyclerView cameras = (RecyclerView) event.findViewById(R.id.rv_visual_angle);
        layoutAll(cameras);
        assertEquals(2, cameras.getAdapter().getItemCount());
        assertTrue(texts(cameras).contains("主舞台"));

        cameras.getChildAt(1).findViewById(R.id.iv_camera_cover).performClick();
        assertEquals(View.VISIBLE, event.findViewById(R.id.video_controller).getVisibility());
        goOnAndPlay(event);
    }

    @Test
    public void eventNotStartedCountsDown() throws Exception {
        signIn(server, "13800000002");
        final PullEventVideoActivity event = watch(8);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView left = (TextView) event.findViewById(R.id.tv_left_time);
                return left.getVisibility() == View.VISIBLE && left.getText().toString().startsWith("剩余：");
            }
        });
        assertEquals(View.GONE, event.findViewById(R.id.iv_live_status).getVisibility());
    }

    @Test
    public void unknownEventSaysSo() throws Exception {
        signIn(server, "13800000002");
        watch(99);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "啊哦~请求数据出错".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
