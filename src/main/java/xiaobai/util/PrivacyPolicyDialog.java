/*
 * Dialog that renders an html string, not a url, in its WebView and dismisses itself on its close
 * button.
 */
package xiaobai.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.pelvevia.ilikebeingwithyou.R;

/**
 * Shows the given html, a page to read (kind 1), with a close button.
 */
public class PrivacyPolicyDialog extends Dialog {
    public PrivacyPolicyDialog(Context context, String html, int kind) {
        super(context);
        setContentView(R.layout.privacy_policy);
        ((WebView) findViewById(R.id.policy_web)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        findViewById(R.id.policy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
