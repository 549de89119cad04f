package in.ind.bharatpays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.sun.net.httpserver.HttpServer;

import in.ind.bharatpays.activity.auth.LoginActivity;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stub.StubServer;

/**
 * Runs each test against a fresh server stand-in on a free port, and waits for the app's
 * requests to be answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * login() signs in with these credentials, which the stub server's seeded agent must share.
     */
    public static final String MOBILE = "9876543210";
    public static final String PASSWORD = "agent@123";

    /**
     * External storage as on a device: one root for the whole run (screens keep its public
     * directories in static fields), holding the public directories; emptied before each test.
     */
    public static final Path STORAGE = Paths.get("target", "external-storage").toAbsolutePath();

    public StubServer server;
    /** A server that refuses every request, once refuseRequests has pointed the app at it. */
    public HttpServer refusing;
    public final AtomicInteger pending = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // The walk is sorted in reverse so children come before their parents, since a directory
        // must be empty to delete. The root goes too and is created again below.
        if (Files.exists(STORAGE)) {
            try (Stream<Path> files = Files.walk(STORAGE)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        // Both point at the same root, so the public directories live inside STORAGE and are
        // emptied with it.
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
        // Port 0 lets the system pick a free port, so runs never collide on a fixed one.
        server = StubServer.start(0);
        Checkout.reset();
        // Set per test and cleared in stopServer, so each test reaches only its own server.
        System.setProperty("api.url", server.url());
        // pending counts queued requests minus finished ones; settle waits for it to reach zero.
        MyApplication.getInstance().requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.decrementAndGet();
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
        if (refusing != null) {
            refusing.stop(0);
        }
        System.clearProperty("api.url");
    }

    /**
     * Points the app at a server that answers every request 401, as a server does to a lapsed
     * login: Volley hands that to the request's retry policy, which must give up for the request's
     * error listener to run.
     */
    public void refuseRequests() throws IOException {
        refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // The request body is drained before the reply. The 2 is the byte length of "{}" and
            // must match what is written.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(401, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        refusing.start();
        System.setProperty("api.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
    }

    /** Runs the main looper until every request sent has been answered. */
    public void settle() throws InterruptedException {
        // Up to 2000 rounds of 5 ms, about 10 seconds, before failing. Idling the main looper
        // delivers responses; the sleep gives network threads time to work.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.get() == 0) {
                return;
            }
            Thread.sleep(5);
        }
        fail("requests left unanswered");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyRecharge", Context.MODE_PRIVATE);
    }

    /** Logs the seeded agent in through the login screen. */
    public void login() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent it returns. A second call gives the next
        // intent or null, which SplashActivityTest relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen the activity just started, after checking it is the one expected. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = started(from);
        // Checking the class first makes a wrong screen fail with both names, not with a later
        // crash. If nothing was started, intent is null here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The seeded agent's record in the stand-in. */
    public JsonObject agent() {
        return server.agentByMobile(MOBILE);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The item view at the position, after laying the list out on a screen-sized area. */
    public static View row(RecyclerView list, int position) {
        // Without a measure and layout pass, RecyclerView has no view holders and the lookup gives
        // null. A 1080 x 4000 area also leaves rows that fall further down unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the snackbar showing on the activity, or null. */
    public static String snackbar(Activity activity) {
        // Idles first so a snackbar shown by a posted task is already in the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    /** The first text view with the id in the view's tree, or null. */
    public static TextView find(View view, int id) {
        // A depth-first search; the first match in child order wins.
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
