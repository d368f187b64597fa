package android.decoration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.decoration.appmanager.AppManager;
import android.decoration.appmointmentmodule.Activity.AppointmentOrderDetailActivity;
import android.decoration.appmointmentmodule.Activity.SelectArtisanActivity;
import android.decoration.loginmodule.LoginActivity;
import android.decoration.loginmodule.SelectRegisterActivity;
import android.decoration.memodule.Activity.ElegantDetailActivity;
import android.decoration.memodule.Activity.OrderDetailActivity;
import android.decoration.utils.AppUtils;
import android.decoration.utils.GetLoginDataNew;
import android.decoration.utils.GetTokenUtils;
import android.decoration.utils.RxBus;
import android.decoration.utils.SharePreUtils;
import android.decoration.utils.Single;
import android.decoration.utils.fresco.FrescoUtils;
import android.decoration.utils.selectcity.AddressCache;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.HostApp;
import stubserver.StubServer;

/**
 * Base of the app's tests: each test runs the app as a new process would, against the server
 * replacement that the host's Application started, and drives its real screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger MOBILES = new AtomicInteger();

    protected StubServer server;
    protected Application app;
    private final List<Activity> started = new ArrayList<>();

    /** Robolectric keeps the app's classes loaded between tests: clear what a new process would not have. */
    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HostApp.server;
        setStatic(AppManager.class, "mAppManager", null);
        setStatic(RxBus.class, "mDefaultInstance", null);
        setStatic(SharePreUtils.class, "mSharePreUtils", null);
        setStatic(FrescoUtils.class, "mFrescoUtils", null);
        setStatic(AppUtils.class, "mProgressDialog", null);
        setStatic(AppUtils.class, "PublicAddress", "");
        setStatic(SelectRegisterActivity.class, "mSelectRegisterActivity", null);
        setStatic(OrderDetailActivity.class, "mOrderDetailActivity", null);
        setStatic(ElegantDetailActivity.class, "mElegantDetailActivity", null);
        setStatic(AppointmentOrderDetailActivity.class, "mAppointmentOrderDetailActivity", null);
        setStatic(SelectArtisanActivity.class, "mSelectArtisanActivity", null);
        setStatic(GetLoginDataNew.class, "mSingle", null);
        setStatic(GetLoginDataNew.class, "sharePreUtils", SharePreUtils.getInstance());
        renew(Single.newInstants());
        renew(GetTokenUtils.getInstance());
        renew(AddressCache.getInstance());
        // FileProvider keeps the roots it found (an earlier test's temp dirs) in a static cache
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        // the person at the device grants what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The process ends: its requests land, then its screens are destroyed. */
    @After
    public void endProcess() throws Exception {
        settle();
        for (Activity activity : started) {
            if (!activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
    }

    /** A mobile number no other test uses. */
    protected static String newMobile() {
        return String.valueOf(15000000000L + MOBILES.incrementAndGet() * 7919L + System.nanoTime() % 1000);
    }

    /** Starts the app from its launcher activity. */
    protected Activity startApp() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    protected Activity start(Intent intent) throws Exception {
        return open(intent).get();
    }

    /** Starts the activity and keeps its controller, so the test can return to it (pause, resume). */
    protected ActivityController<? extends Activity> open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        started.add(controller.get());
        idle();
        return controller;
    }

    /** Opens the activity that `from` started last (skipping intents that name no activity of the app). */
    protected Activity next(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    protected static Intent nextIntent(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected Activity login(String mobile, String password) throws Exception {
        Activity main = startApp();
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.LoginUserAccountEd)).setText(mobile);
        ((EditText) login.findViewById(R.id.LoginUserPwdEd)).setText(password);
        click(login, R.id.LoginBtn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** A new member of the type (0 customer, 1 artisan), logged in; returns the main screen. */
    protected Activity loginAs(int type) throws Exception {
        String mobile = newMobile();
        server.addMember(mobile, "123456", type);
        return login(mobile, "123456");
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the requests go and come back. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until no request of the app has been under way for a while. */
    protected static void settle() throws Exception {
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 10_000;
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            idle();
            quiet = EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        idle();
    }

    protected static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at this adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Gives a singleton the instance fields of a newly made one. */
    private static void renew(Object singleton) throws Exception {
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }
}
