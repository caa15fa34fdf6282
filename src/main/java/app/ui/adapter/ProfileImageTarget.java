/*
 * Glide target that hides the row's progress bar and puts the bitmap into the third image slot,
 * without the extra-image count that OverflowImageTarget adds.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ProfileImageTarget extends SimpleTarget {

    public final PostImageAdapter.ThreeImageViewHolder holder;

    public ProfileImageTarget(PostImageAdapter adapter, PostImageAdapter.ThreeImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, Transition transition) {
        holder.progressBar.setVisibility(View.GONE);
        // The resource must be a BitmapDrawable or this cast throws.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        holder.imageThree.setImageBitmap(bitmap);
    }

}
