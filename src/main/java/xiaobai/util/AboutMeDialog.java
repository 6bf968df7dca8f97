/*
 * Dialog that loads a url into its WebView and routes its two buttons to an OnResultCallback.
 */
package xiaobai.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.pelvevia.ilikebeingwithyou.R;

/**
 * Shows the about page at the url, with a privacy-policy button and a close button that report to
 * the OnResultCallback.
 */
public class AboutMeDialog extends Dialog {
    public interface OnResultCallback {
        void onPrivatePolicy();

        void onCancel();
    }

    /**
     * Set this before either button can be pressed, since both click handlers call it directly.
     */
    private OnResultCallback mCallback;

    public AboutMeDialog(Context context, String url) {
        super(context);
        setContentView(R.layout.about_me);
        ((WebView) findViewById(R.id.about_web)).loadUrl(url);
        findViewById(R.id.about_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy button leaves this dialog open; only the close button dismisses it.
                mCallback.onPrivatePolicy();
            }
        });
        findViewById(R.id.about_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports, so the callback runs with the dialog already
                // closed.
                dismiss();
                mCallback.onCancel();
            }
        });
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }
}
