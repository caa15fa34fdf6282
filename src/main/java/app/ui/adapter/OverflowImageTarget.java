/*
 * Glide target for the third image slot of a PostImageAdapter row: it hides the row's progress
 * bar, shows the bitmap and may reveal a count of extra images. The resource must be a
 * BitmapDrawable or the cast throws. counter is compared before it is incremented, on every call,
 * so only the call that finds it at exactly 4 shows the count.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class OverflowImageTarget extends SimpleTarget {
    public final PostImageAdapter adapter;
    public final PostImageAdapter.ThreeImageViewHolder holder;

    public OverflowImageTarget(PostImageAdapter adapter, PostImageAdapter.ThreeImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onResourceReady(@NonNull Object resource, Transition transition) {
        holder.progressBar.setVisibility(View.GONE);
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        holder.imageThree.setImageBitmap(bitmap);

        // Show how many images are left beyond the three displayed
        if (adapter.counter++ == 4 && adapter.imageUrls.size() > 3) {
            holder.imageCountText.setVisibility(View.VISIBLE);
            // Example: with 7 URLs the text reads "4".
            holder.imageCountText.setText(String.valueOf(adapter.imageUrls.size() - 3));
        }
    }

}
