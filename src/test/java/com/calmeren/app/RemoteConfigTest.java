/*
 * Runs the app under Robolectric against a server started for each test through Host.startServer,
 * and checks what reaches that server and what the app stores. Each test drives the main looper
 * with Host.run so delayed work happens, then reads the server's recorded request lines, narrowed
 * to one endpoint by recorded(). The App subclass counts the ready, foreground and background
 * hooks, so the last test can check how screens starting and stopping map to them. The server is
 * started before every test and stopped after it, and teardown finishes every screen before
 * stopping the server.
 */
package com.calmeren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calmeren.app.data.mode.AdsResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import app.battery2.PrefsUtils;
import app.ui.base.ActivityStack;
import pribeno.solution.com.superspeed.Host;
import pribeno.solution.com.superspeed.MyApplication;
import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.firebase.MessagingService;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;
import stubs.server.MakerServer;

/**
 * The SDK's network side against the server replacement: the apps config fetched once the app is
 * ready and stored where every reader loads it, the install referrer sent once, and the
 * foreground/background transitions that the Application base reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RemoteConfigTest.App.class)
public class RemoteConfigTest {
    /**
     * Directory of the server's answer files; the first test compares the stored config with
     * control_apps.json from here.
     */
    private static final Path DATA = Paths.get("stubs/server/data");
    private MakerServer server;

    /** The app as it is, counting the hooks its base calls. */
    public static class App extends MyApplication {
        /**
         * Read directly by the lifecycle test; each counter is bumped only after the base hook has
         * returned.
         */
        int ready, foreground, background;

        @Override
        public void onAppReady() {
            super.onAppReady();
            ready++;
        }

        @Override
        public void onAppForeground() {
            super.onAppForeground();
            foreground++;
        }

        @Override
        public void onAppBackground() {
            super.onAppBackground();
            background++;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        ActivityStack.finishAll();  // ends the battery card's timers before the next test
        // Each test gets a fresh server, so recorded lines never carry over between tests.
        server.stop();
    }

    private List<String> recorded(String name) {
        // Matches the endpoint as a path segment; for example "control_apps" keeps any line
        // containing "/control_apps.php".
        return server.recorded().stream().filter(line -> line.contains("/" + name + ".php")).collect(Collectors.toList());
    }

    @Test
    public void theAppsConfigIsFetchedOnceAndStoredAsTheServerAnsweredIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdsResponse stored = null;
        // Polls at most 50 times with 100 ms of looper time each, about 5 s, and stops as soon as
        // a config is stored; if it never appears, assertNotNull fails.
        for (int i = 0; i < 50 && stored == null; i++) {
            Host.run(100);
            stored = PrefsUtils.getObject(app, AdsResponse.class.getName(), AdsResponse.class);
        }
        // The server file is parsed with the same Gson mapping, so comparing the two re-serialized
        // JSON strings checks field equality without relying on AdsResponse.equals.
        AdsResponse answered = new Gson().fromJson(Files.readString(DATA.resolve("control_apps.json")), AdsResponse.class);
        assertNotNull(stored);
        assertEquals(new Gson().toJson(answered), new Gson().toJson(stored));
        List<String> calls = recorded("control_apps");
        // Exactly one request: the fetch must not repeat while the loop polls.
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).contains("code=YOUR_APP_ID")
                && calls.get(0).contains("package=com.batterysaver.life.doctorbattery.saver")
                && calls.get(0).contains("version=1.7") && calls.get(0).contains("remove_ads_iap="));
    }

    @Test
    public void theInstallReferrerIsSentOnce() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=first"));
        Host.run(2000);
        // A second referrer with a different value checks the once-only rule: only the first one
        // may be sent.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=second"));
        Host.run(2000);
        List<String> calls = recorded("register_token");
        assertEquals(calls.toString(), 1, calls.size());
        // The referrer arrives URL-encoded, with '=' becoming %3D.
        assertTrue(calls.get(0), calls.get(0).contains("referrer=utm_source%3Dfirst") && calls.get(0).contains("version=1.7"));
        // The flag is left set after the send.
        assertTrue(PrefsUtils.getBoolean(app, "referrer_sender"));
    }

    @Test
    public void aNewTokenIsKeptRefreshedByTheMainScreenAndSentWithTheReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        // Delivers a token through the messaging service before the main screen starts.
        Robolectric.setupService(MessagingService.class).onNewToken("tok17en17");
        Host.launch(MainNewMainActivity.class);
        Host.run(4000);  // the start-up work runs after 3.5 s
        // After the main screen's start-up work, the stored value is "token", not the delivered
        // one; the referrer request below must carry that stored value.
        assertEquals("token", PrefsUtils.getString2(app, "KEY_TOKEN"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=first"));
        Host.run(2000);
        List<String> calls = recorded("register_token");
        // The trailing & makes the whole parameter value "token" rather than a prefix of a longer
        // value.
        assertTrue(calls.toString(), calls.get(0).contains("token_id=token&"));
    }

    @Test
    public void foregroundOnTheFirstStartedScreenBackgroundOnTheLastStoppedReadyOnce() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // setup() drives create, start and resume, so the first started screen alone raises
        // foreground to 1.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, app.foreground);
        Host.run(1000);
        // The intent the splash started after its delay; the main screen is built from it, as the
        // app would do.
        Intent next = Host.nextStarted();
        ActivityController<MainNewMainActivity> main = Robolectric.buildActivity(MainNewMainActivity.class, next).setup();
        // The splash stops only after main has started, so the count of started screens never
        // reaches zero and no background is reported.
        splash.pause().stop().destroy();
        assertEquals(1, app.foreground);
        assertEquals(0, app.background);
        assertEquals(main.get(), ActivityStack.top());
        // Stopping the last started screen gives the single background.
        main.pause().stop();
        assertEquals(1, app.background);
        // Restarting and resuming gives a second foreground, while ready stays at 1 throughout.
        main.restart().resume();
        Host.run(1000);
        assertEquals(2, app.foreground);
        assertEquals(1, app.background);
        assertEquals(1, app.ready);
    }
}
