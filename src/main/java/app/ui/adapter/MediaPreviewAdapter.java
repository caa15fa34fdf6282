/*
 * Previews up to four locally chosen media files, images or videos, each with a cancel control.
 * The type string decides how a path becomes a picture: images load from the file through Glide,
 * and videos get a platform-made thumbnail. updateData swaps the paths and type together and
 * rebinds. Cancel taps go to InterestClickListener with this adapter and the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvavex.R;

import java.io.File;
import java.util.ArrayList;

import app.media.upload.MediaSelectable;

public class MediaPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> paths;
    public String type;
    /**
     * Kept for the listener classes that receive this adapter; this class does not call it.
     */
    public MediaSelectable listener;

    public MediaPreviewAdapter(Context context, ArrayList<String> paths, String type, MediaSelectable listener) {
        this.context = context;
        this.paths = paths;
        this.type = type;
        this.listener = listener;
    }

    public void updateData(ArrayList<String> paths, String type) {

        try {
            this.paths = paths;
            this.type = type;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Caps the rows at four: 6 paths show the first 4, and 2 paths show 2.
        return paths.size() <= 4 ? paths.size() : 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        // Type is matched against "image" or "video" with case ignored. Any other type leaves the
        // picture untouched but still wires the cancel control.
        if (type.equalsIgnoreCase("image"))
        {
            File file = new File(paths.get(position));
            // A path with no file behind it is skipped, so the recycled view keeps its previous
            // image.
            if (file.exists())
            {
                // DiskCacheStrategy.ALL caches both the source and the transformed result.
                // ImageLoadListener receives this request's load outcome.
                Glide.with(context).asDrawable().load(file).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_pro_image).listener(new ImageLoadListener(this))
                        .into(mediaViewHolder.mediaImage);
            }
        } else if (type.equalsIgnoreCase("video"))
        {
            // The MINI_KIND thumbnail is made on the binding thread. When no frame can be read it
            // is null, and setImageBitmap(null) clears the view.
            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(paths.get(position), MediaStore.Video.Thumbnails.MINI_KIND);
            mediaViewHolder.mediaImage.setImageBitmap(bmThumbnail);
        }

        mediaViewHolder.cancelButton.setOnClickListener(new InterestClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.write_post_item, parent, false);
        return new MediaViewHolder(view);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView mediaImage;
        public ImageView cancelButton;


        public MediaViewHolder(View itemView) {
            super(itemView);

            mediaImage = (ImageView) itemView.findViewById(R.id.iv_post_image);
            cancelButton = (ImageView) itemView.findViewById(R.id.iv_post_image_cancle);

        }
    }

}
