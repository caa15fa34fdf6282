/*
 * Single-method callback taking an image, its position and a label.
 */
package app.home.feed;

import android.widget.ImageView;
import android.widget.TextView;

public interface MatchImageCallback {
    void showImageLabel(ImageView imageView, int position, TextView votesLabel);
}
