/*
 * Clickable span that CommentAdapter places over strings returned by nj.e. A tap calls the
 * adapter's openWebView with the stored string, and the text is drawn without an underline.
 */
package app.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UrlSpan extends ClickableSpan {
    public final String url;
    public final CommentAdapter adapter;

    public UrlSpan(CommentAdapter adapter, final String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(final View widget) {

        adapter.openWebView(url);
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // Skipping super also drops the default link colour, leaving the blue ForegroundColorSpan
        // from CommentAdapter in effect.
        ds.setUnderlineText(false);

    }
}
