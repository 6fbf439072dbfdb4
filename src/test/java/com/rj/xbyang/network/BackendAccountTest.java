/*
 * Runs the app's presenters against a BackendServer started once for the class on a free port,
 * whose URL reaches RetrofitClient through the xbyang.server system property. attach() injects
 * into a presenter's mView a proxy Display that records each contract callback by name in calls.
 * await() polls the main looper until a named callback arrives and takes it out of the map.
 * registerAndLogIn chains sendSMS, regist with the code the server issued, and login, then saves
 * the user in SPManager for later calls.
 */
package com.rj.xbyang.network;

import android.os.Looper;
import android.text.TextUtils;

import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.AddDeviceContract;
import com.rj.xbyang.ui.contract.DeviceListContract;
import com.rj.xbyang.ui.contract.LoginContract;
import com.rj.xbyang.ui.contract.PhoneEmailRegistContract;
import com.rj.xbyang.ui.presenter.AddDevicePresenter;
import com.rj.xbyang.ui.presenter.DeviceListPresenter;
import com.rj.xbyang.ui.presenter.LoginPresenter;
import com.rj.xbyang.ui.presenter.PhoneEmailRegistPresenter;
import com.rj.xbyang.utils.SPManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.ObservableTransformer;
import retrofit2.Retrofit;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's presenters against the in-process backend stand-in, through RetrofitClient. */
@RunWith(RobolectricTestRunner.class)
public class BackendAccountTest {
    private static BackendServer server;
    /**
     * Keyed by callback name, so a repeated callback overwrites the arguments of the earlier one
     * until await removes the entry.
     */
    private final Map<String, Object[]> calls = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        // The property is set before the reset, so the Retrofit built on the next call uses this
        // server.
        System.setProperty("xbyang.server", server.url());
        resetClient();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        System.clearProperty("xbyang.server");
        // Resetting after clearing the property keeps later classes from reusing a client built
        // for this stopped server.
        resetClient();
    }

    /** RetrofitClient keeps its Retrofit once built; drop it so the next call reads the setting. */
    private static void resetClient() {
        RetrofitClient.retrofit = null;
    }

    @Test
    public void registerWithIssuedCodeThenLogIn() throws Exception {
        UserInfoBean user = registerAndLogIn("13800000001", "secret1");
        assertEquals("13800000001", user.getPhone());
        assertFalse(TextUtils.isEmpty(user.getToken()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        registerAndLogIn("13800000002", "secret2");
        attach(new LoginPresenter(), LoginContract.Display.class).login("13800000002", "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // registerAndLogIn's await already removed the earlier "login" entry, so this checks that
        // the wrong password gave no login callback, only the toast.
        assertFalse(calls.containsKey("login"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void deviceAddedAndListed() throws Exception {
        registerAndLogIn("13800000003", "secret3");
        String mac = "00:15:83:AA:BB:CC";
        // The MAC goes in with colons; the device list gives it back as 12 hex digits without
        // them.
        attach(new AddDevicePresenter(), AddDeviceContract.Display.class)
                .addDevice(new DeviceBean("U1-0001", mac), "SN0001", "U1-0001", mac, "V1.0", "30", 80);
        await("addDevice");
        attach(new DeviceListPresenter(), DeviceListContract.Display.class).deviceList();
        List<DeviceInfoBean> devices = (List<DeviceInfoBean>) await("deviceList")[0];
        assertEquals(1, devices.size());
        assertEquals("001583AABBCC", devices.get(0).getMac());
        assertEquals("U1-0001", devices.get(0).getDevice_name());
    }

    private UserInfoBean registerAndLogIn(String phone, String pwd) throws Exception {
        PhoneEmailRegistPresenter regist = attach(new PhoneEmailRegistPresenter(), PhoneEmailRegistContract.Display.class);
        regist.sendSMS(phone, 1);
        await("sendSMS");
        // The code is the one the server issued to this phone for the preceding sendSMS.
        regist.regist(phone, "", server.lastCode(phone), pwd, pwd);
        await("regist");
        attach(new LoginPresenter(), LoginContract.Display.class).login(phone, pwd);
        UserInfoBean user = (UserInfoBean) await("login")[0];
        SPManager.setUserInfo(user);
        return user;
    }

    /** Gives the presenter a Display that records the contract's callbacks in calls. */
    private <P> P attach(P presenter, Class<?> display) throws Exception {
        Object view = Proxy.newProxyInstance(display.getClassLoader(), new Class<?>[]{display}, (proxy, m, args) -> {
            // Records only methods declared on the Display interface itself. getContext gives the
            // application, and bindToLifecycle passes streams through unchanged. equals and
            // hashCode use identity, and any other method returns false if it returns boolean,
            // otherwise null.
            if (m.getDeclaringClass() == display) calls.put(m.getName(), args);
            if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
            if (m.getName().equals("bindToLifecycle")) return (ObservableTransformer<Object, Object>) up -> up;
            if (m.getName().equals("equals")) return proxy == args[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
        // Walks up the class chain and sets every field named mView, since it may be declared in a
        // presenter base class.
        for (Class<?> k = presenter.getClass(); k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals("mView")) {
                    f.setAccessible(true);
                    f.set(presenter, view);
                }
            }
        }
        return presenter;
    }

    private Object[] await(String callback) throws InterruptedException {
        waitFor(() -> calls.containsKey(callback));
        return calls.remove(callback);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s, then
        // fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
