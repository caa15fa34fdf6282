/*
 * Two forwarders: withPlaceholder hands every argument to applyPlaceholder, and convertList hands
 * the list to join, so their results are exactly those of app.util.StringUtils.
 */
package app.util.common.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * The same helpers as app.util.StringUtils, under the names the referral screens call.
 */
public class StringUtils {

    public static RequestBuilder<Drawable> withPlaceholder(Context context, int drawable, RequestBuilder<Drawable> request) {
        return app.util.StringUtils.applyPlaceholder(context, drawable, request);
    }

    public static String convertList(List<String> items) {
        return app.util.StringUtils.join(items);
    }
}
