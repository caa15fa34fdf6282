/*
 * Clickable span that CommentAdapter places over "@name" text. A tap hands the widget and the
 * stored user id to the adapter's mentionHandler, and the text is drawn without an underline.
 */
package app.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MentionSpan extends ClickableSpan {

    public final CommentAdapter adapter;
    public final String mention;

    public MentionSpan(CommentAdapter adapter, final String mention) {
        this.adapter = adapter;
        this.mention = mention;
    }

    @Override
    public void onClick(final View widget) {

        adapter.mentionHandler.onAction(widget, mention);

    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // Because super is not called, the default link colour is skipped too, leaving the colour
        // to the ForegroundColorSpan that CommentAdapter sets on the same range.
        ds.setUnderlineText(false);
    }

}
