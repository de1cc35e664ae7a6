package com.galsadex.android.chianFM.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galsadex.android.chianFM.StartTest;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.server.ApiServer;

/** What the account tests share: the stand-in, waiting on the main looper, taps past the click throttle. */
final class Accounts {
    static final ApiServer server = ApiServer.startForApp();

    /** Runs the main looper until the condition holds (HTTP answers come back through it). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /**
     * A tap after the app's 800 ms double-click window. ButterKnife's click debounce is re-enabled
     * by a runnable on the main looper, which is lost when an earlier test's looper is reset: it is
     * set as that runnable would have.
     */
    static void tap(View view) throws Exception {
        Thread.sleep(810);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartTest.clicksEnabled();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen with the SMS code the stand-in issued to the phone. */
    static LoginActivity login(String phone) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.reg_edit_phoneNumb)).setText(phone);
        server.state.smsCodes.remove(phone);
        tap(login.findViewById(R.id.reg_btn_yzm));
        final String p = phone;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.state.smsCodes.containsKey(p);
            }
        });
        ((EditText) login.findViewById(R.id.reg_edit_yzm)).setText(server.state.smsCodes.get(phone));
        tap(login.findViewById(R.id.login_btn_regist));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return login;
    }
}
