/*
 * Static helpers: an expiry check, the manifest channel, network state and the locale. watchDog
 * must run first, because it stores the context that isConnectedInternet reads; each call replaces
 * that context.
 */
package xiaobai.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;
import java.util.Locale;

public class Helper {
    private static Context sContext;

    /**
     * Expiry check: finishes the activity when the device's date is after yyyymmdd. It also keeps
     * the application context for isConnectedInternet.
     */
    public static void watchDog(Activity activity, int yyyymmdd) {
        sContext = activity.getApplicationContext();
        Calendar today = Calendar.getInstance();
        // Packs the date as year*10000 + month*100 + day, which keeps calendar order, so one
        // integer comparison is enough. Calendar.MONTH counts from 0, hence the + 1.
        int date = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100
                + today.get(Calendar.DAY_OF_MONTH);
        // A date equal to the limit still passes; only days after it finish the activity.
        if (date > yyyymmdd) {
            activity.finish();
        }
    }

    /**
     * The integer meta-data channel_id of the application in the manifest.
     */
    public static int getChannelId(Context context) {
        try {
            // A missing channel_id key gives 0, the Bundle default for getInt.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("channel_id");
        } catch (PackageManager.NameNotFoundException e) {
            // Wraps the checked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isConnectedInternet() {
        ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isSimpleChinese() {
        Locale locale = Locale.getDefault();
        // Accepts zh with country CN in any script, or zh in Hans script in any country. zh-TW
        // with no script fails both tests.
        return locale.getLanguage().equals("zh")
                && (locale.getCountry().equals("CN") || locale.getScript().equals("Hans"));
    }
}
