/*
 * Each requestHtml starts a new thread that GETs the url and reports the body or an error to the
 * callback given to initialize. The callback runs on that background thread, so any UI work must
 * be posted to the main thread. Requests share only the callback, so several can run at once and
 * report in any order.
 */
package xiaobai.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page on a thread of its own; the callback is called on that thread.
 */
public class Http {
    public interface OnRequestCallback {
        void onSucceed(String html);

        void onFailed(String msg);
    }

    private final OnRequestCallback mCallback;

    private Http(OnRequestCallback callback) {
        mCallback = callback;
    }

    public static Http initialize(OnRequestCallback callback) {
        return new Http(callback);
    }

    public void requestHtml(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int status = connection.getResponseCode();
                        // Any status except 200 reports "HTTP " plus the code and reads no body,
                        // so a 404 gives "HTTP 404".
                        if (status != HttpURLConnection.HTTP_OK) {
                            mCallback.onFailed("HTTP " + status);
                            return;
                        }
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        // Reads in 4096-byte chunks until read returns -1 at end of stream.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        // Decodes as UTF-8 regardless of any charset the server declares.
                        mCallback.onSucceed(out.toString("UTF-8"));
                    } finally {
                        // Runs after both the early return and a success.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    // Bad urls and connection or read errors all arrive here, reported as the
                    // exception's toString.
                    mCallback.onFailed(e.toString());
                }
            }
        }).start();
    }
}
