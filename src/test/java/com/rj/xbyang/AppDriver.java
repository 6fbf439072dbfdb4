package com.rj.xbyang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.rj.xbyang.network.AFTRetrofitClient;
import com.rj.xbyang.network.BDFYRetrofitClient;
import com.rj.xbyang.network.BDFYRetrofitClient2;
import com.rj.xbyang.network.BDRetrofitClient;
import com.rj.xbyang.network.RetrofitClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would under Robolectric: the backend stand-in on 127.0.0.1, each
 * started screen launched in turn (printing its name), the main looper run while waiting.
 */
public class AppDriver {
    public final BackendServer server;
    public Activity current;

    public AppDriver(int port, boolean print) throws Exception {
        // Each test starts as a new process would: screens of earlier tests are never destroyed, so
        // they get a bus of their own, and ButterKnife's click guard (static) is open again.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = BackendServer.start(port);
        System.setProperty("xbyang.server", server.url());
        // the clients keep their Retrofit (and so the server's address) once built
        RetrofitClient.retrofit = null;
        AFTRetrofitClient.retrofit = null;
        BDFYRetrofitClient.retrofit = null;
        BDFYRetrofitClient2.retrofit = null;
        BDRetrofitClient.retrofit = null;
        if (print) {
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ScreenLogger());
        }
    }

    public void stop() {
        server.stop();
        System.clearProperty("xbyang.server");
    }

    /** Launches an activity as the launcher would. */
    public <T extends Activity> T launch(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        current = a;
        return a;
    }

    /** Waits (running the main looper) for the next screen the app starts, and opens it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (!expected.isAssignableFrom(cls)) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but " + cls.getSimpleName() + " opened");
        }
        current = Robolectric.buildActivity(cls, found[0]).setup().get();
        return (T) current;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            SystemClock.sleep(20);
        }
    }

    /** A tap (down and up) on a view. */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user on the guide: pages to the last picture and taps it. */
    public static void tapLastGuidePage(Activity guide) {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.mViewPager);
        pager.setCurrentItem(2, false);
        tap(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    /** A user on the login screen: types account and password and taps 登录. */
    public static void logIn(Activity login, String account, String password) {
        ((android.widget.EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
    }

    /** Registers an account through the backend's own calls, with the code it issues. */
    public void register(String phone, String password) throws Exception {
        post("api/Assistant/sendSms", null, "phone", phone, "type", "1");
        post("api/Login/register", null, "phone", phone, "email", "", "code", server.lastCode(phone),
                "password", password, "repassword", password);
    }

    /** A user's id, as the backend gives it at login. */
    public String id(String phone, String password) {
        return post("api/Login/login", null, "account", phone, "password", password).getAsJsonObject().get("user_id").getAsString();
    }

    /** The backend, called as the user with that phone; returns the data of a success. */
    public JsonElement call(String phone, String password, String path, String... kv) {
        String token = post("api/Login/login", null, "account", phone, "password", password).getAsJsonObject().get("token").getAsString();
        return post(path, token, kv);
    }

    /** A backend call with the given token (or none); returns the data of a success. */
    public JsonElement post(String path, String token, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder r = new Request.Builder().url(server.url() + path).post(form.build());
        if (token != null) {
            r.header("token", token);
        }
        try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
            JsonObject o = JsonParser.parseString(res.body().string()).getAsJsonObject();
            assertEquals(o.toString(), 1, o.get("code").getAsInt());
            return o.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap: on the view, or on the nearest parent that takes taps. */
    public static void click(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }

    public static Predicate<View> text(String s) {
        return v -> v instanceof TextView && s.equals(((TextView) v).getText().toString());
    }

    /** The last view under root (itself included) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        View last = match.test(root) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                last = v == null ? last : v;
            }
        }
        return last;
    }

    private static class ScreenLogger implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            System.out.println("[app] screen: " + activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
