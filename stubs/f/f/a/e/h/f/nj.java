// Stand-in for f.f.a.e.h.f.nj, a class into which the shrinker merged static methods of several
// origins. Tapjoy's (an ad service, not rebuilt): connect always reports failure to its listener,
// placements have no content. Billing's: the first item of a list. The app's own helpers (screen
// size, view counts, links in a text, media type of a URL, copy to clipboard) do their work.
package f.f.a.e.h.f;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.points.i_2;
import app.points.l_2;
import app.points.p;
import app.points.q;
import app.points.t;
import f.i.k0.v0;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class nj {
    /** Tapjoy: whether its debug log is on */
    public static boolean e;
    /** Tapjoy: the earned-currency listener; nothing is ever earned */
    public static l_2 earnedCurrencyListener;

    /** Tapjoy.connect: the ad service is not here, so the listener hears of a failure. */
    public static boolean a(Context context, String sdkKey, Hashtable<String, ?> options, i_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::b);
        }
        return false;
    }

    /** Tapjoy.getPlacement */
    public static p a(String placementName, q listener) {
        return v0.b_3.a(placementName, listener);
    }

    /** Tapjoy.getPrivacyPolicy */
    public static t c() {
        return v0.b_3.b();
    }

    /** Tapjoy.setActivity */
    public static void c(Activity activity) {
        v0.b_3.a(activity);
    }

    /** Tapjoy.setEarnedCurrencyListener */
    public static void a(l_2 listener) {
        earnedCurrencyListener = listener;
    }

    /** Tapjoy's log */
    public static void b_5(String message) {
        Log.w("Tapjoy", message);
    }

    /** the first item, or null for none */
    public static Object a(Iterable<?> items) {
        Iterator<?> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /** screen height in pixels */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** screen width in pixels */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** a count in short form: 999, 1K, 1.5K, 12.3K, 2M, 1.2B (rounded down to one decimal) */
    public static String c(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String[] units = {"K", "M", "B"};
        int unit = 0;
        long divisor = 1000;
        while (unit < 2 && count / divisor >= 1000) {
            divisor *= 1000;
            unit++;
        }
        long tenths = count * 10L / divisor;
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10) + units[unit];
    }

    /** the links in a text, in order (the same pattern as the post editor's) */
    public static List<String> e(String text) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /** media type by the text after the last dot: "video", "photo" or "" (as the post adapters do) */
    public static String f(String url) {
        String[] parts = url.split("\\.");
        String format = parts[parts.length - 1];
        if (format.equals("mp4") || format.equals("flv") || format.equals("m4a") || format.equals("3gp") || format.equals("mkv")) {
            return "video";
        } else if (format.equals("jpg") || format.equals("png") || format.equals("gif")) {
            return "photo";
        }
        return "";
    }

    /** copies the text to the clipboard and says so */
    public static void a(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
