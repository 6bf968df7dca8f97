/*
 * Robolectric tests of the xiaobai.util helpers, mostly reached through a launched PuzzleNumbers
 * activity. They cover the about and privacy-policy dialogs, the channel and network checks, the
 * locale check, Http against a local server, and the watchDog expiry. The privacy test relies on
 * the policy fetch failing, and polls the main looper because the result comes from Http's
 * background thread.
 */
package com.pelvevia.ilikebeingwithyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import xiaobai.util.AboutMeDialog;
import xiaobai.util.Helper;
import xiaobai.util.Http;
import xiaobai.util.PrivacyPolicyDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private static AboutMeDialog about(PuzzleNumbers activity) {
        activity.aboutMe();
        // aboutMe shows the dialog synchronously, so the latest dialog is the one it opened.
        return (AboutMeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsTheAboutPageUntilClosed() {
        AboutMeDialog dialog = about(PuzzleNumbersTest.launch().get());
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.about_web);
        assertEquals("https://www.studio.example/cn/pages/aboutme.html", shadowOf(web).getLastLoadedUrl());
        dialog.findViewById(R.id.about_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyShowsTheNoResponsePageWhenTheServerIsOutOfReach() throws Exception {
        about(PuzzleNumbersTest.launch().get()).findViewById(R.id.about_privacy).performClick();
        // Polls up to 300 times at 100 ms, about 30 seconds, idling the main looper each time so a
        // result posted from the fetch thread can open the dialog.
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        WebView web = policy.findViewById(R.id.policy_web);
        // The expected data is the fallback page the test name calls the no-response page, loaded
        // as html rather than a url.
        assertEquals("<html><head>服务器无响应</head></html>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        policy.findViewById(R.id.policy_close).performClick();
        assertFalse(policy.isShowing());
    }

    @Test
    public void channelTwoShowsThePlatformPolicyPage() {
        PuzzleNumbers activity = PuzzleNumbersTest.launch().get();
        // Edits the installed package's meta-data in place, so getChannelId sees the new value
        // without a relaunch.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("channel_id", 2);
        assertEquals(2, activity.getChannelId());
        // With channel 2, the privacy button goes to the platform's own policy page, which the
        // stub shows as an alert.
        about(activity).findViewById(R.id.about_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Zeus privacy policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void channelAndNetworkComeFromTheManifestAndTheDevice() {
        PuzzleNumbers activity = PuzzleNumbersTest.launch().get();
        // Channel 1 comes from the manifest. Robolectric reports a connected network until the
        // active network is cleared.
        assertEquals(1, activity.getChannelId());
        assertTrue(activity.isConnectedInternet());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(activity.isConnectedInternet());
    }

    @Test
    public void simplifiedChineseIsChinaOrTheHansScript() {
        // The default locale is shared by the whole JVM, so it is restored even when an assertion
        // fails.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            assertTrue(Helper.isSimpleChinese());
            // Singapore fails the CN test, so this case passes only through the Hans script.
            Locale.setDefault(Locale.forLanguageTag("zh-Hans-SG"));
            assertTrue(Helper.isSimpleChinese());
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            // TRADITIONAL_CHINESE is zh-TW with no script, so it fails both tests.
            assertFalse(Helper.isSimpleChinese());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void httpHandsOnThePageOrFailsOnAnotherStatus() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<p>页</p>".getBytes("UTF-8");
            // Only /page gets 200; every other path gets 404 with the same body, which Http never
            // reads.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/page") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The callbacks arrive on Http's threads, so results cross over through a queue. poll
            // waits up to 10 seconds and gives null on timeout.
            final BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
            Http http = Http.initialize(new Http.OnRequestCallback() {
                @Override
                public void onSucceed(String html) {
                    results.add("page " + html);
                }

                @Override
                public void onFailed(String msg) {
                    results.add("failed " + msg);
                }
            });
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            http.requestHtml(base + "/page");
            // The body round-trips as UTF-8, including the non-ASCII character.
            assertEquals("page <p>页</p>", results.poll(10, TimeUnit.SECONDS));
            http.requestHtml(base + "/missing");
            assertEquals("failed HTTP 404", results.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void watchDogFinishesOnlyAfterTheDate() {
        Activity expired = Robolectric.buildActivity(Activity.class).get();
        // A limit in the past finishes the activity; the largest yyyymmdd value never does.
        Helper.watchDog(expired, 20230501);
        assertTrue(expired.isFinishing());
        Activity current = Robolectric.buildActivity(Activity.class).get();
        Helper.watchDog(current, 99991231);
        assertFalse(current.isFinishing());
    }
}
