package com.welnedex.vktips;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.welnedex.vktips.api.RetrofitClient;
import com.welnedex.vktips.api.api;
import com.welnedex.vktips.modal.LoginResponse;
import com.welnedex.vktips.modal.Login_SendData;
import com.welnedex.vktips.modal.Registration_SendData;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the stand-in API server on a free port and points the app's setting at it. */
public abstract class ServerTest {
    static final String NUMBER = "9876543210";
    static final String PASSWORD = "secret";

    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty(RetrofitClient.BASE_URL_SETTING, "http://localhost:" + server.getPort() + "/");
    }

    /** Points the app at a path that the server doesn't serve, so each call answers 404 with no body. */
    void answerNotFound() {
        System.setProperty(RetrofitClient.BASE_URL_SETTING, "http://localhost:" + server.getPort() + "/missing/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static api api() {
        return RetrofitClient.getRetrofit().create(api.class);
    }

    /** Registers and logs in NUMBER through the API, and stores the session as LoginActivity does. */
    static String signIn() throws Exception {
        api().REGISTER(new Registration_SendData("Ravi", NUMBER, PASSWORD)).execute();
        LoginResponse login = api().LOGIN(new Login_SendData(NUMBER, PASSWORD, "push")).execute().body();
        ShareprefManager.setExamData("TOKEN", login.getToken(), RuntimeEnvironment.getApplication());
        ShareprefManager.setExamData("USERNAME", NUMBER, RuntimeEnvironment.getApplication());
        ShareprefManager.setExamData("STATUS", login.getAccount(), RuntimeEnvironment.getApplication());
        return login.getToken();
    }

    static String pref(String key) {
        return ShareprefManager.getExamData(key, RuntimeEnvironment.getApplication());
    }

    /** Opens the dashboard and waits until its reply is shown. */
    static MainActivity openDashboard() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    /** The dashboard's list, measured and laid out so that its rows exist. */
    static RecyclerView list(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs the main looper until done holds, as the replies arrive from the server's thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
