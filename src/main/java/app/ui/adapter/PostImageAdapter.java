/*
 * Shows a post's images as up to three tiles and opens a full-screen pager when one is tapped. The
 * size of the whole URL list, not the row position, picks the layout. One image uses the
 * single-image layout, and two or more use the card layout, each with its own Glide target class
 * to receive the result. The type, post, user and token values are kept only to pass to the
 * ImagePagerAdapter in the dialog.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.Constant.ViewPagerFixed;
import com.dalvavex.R;

import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    public Context context;
    /**
     * Full URL list. Tiles are capped at three, but the dialog pager gets the whole list.
     */
    public List<String> imageUrls;
    public int counter = 0;
    /**
     * The type, post id, user id and token are passed unchanged to ImagePagerAdapter when the
     * dialog opens.
     */
    public String type = "";
    public String postId = "";
    public String userId = "";
    public String token = "";

    public PostImageAdapter(Context context, List<String> imageUrls, String type, String postId, String userId, String token)
    {
        this.context = context;
        this.imageUrls = imageUrls;
        this.type = type;
        this.postId = postId;
        this.userId = userId;
        this.token = token;
        DalvaVex application = (DalvaVex) context.getApplicationContext();
    }



    @Override
    public int getItemCount() {
        // Three tiles at most: 5 URLs show 3, 2 show 2, and an empty list binds nothing.
        return imageUrls.size() <= 3 ? imageUrls.size() : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ThreeImageViewHolder threeImageViewHolder = (ThreeImageViewHolder) holder;
        // With exactly one image, the single-image layout is shown, the card and count are hidden,
        // and ImageFitTarget receives the bitmap.
        if (imageUrls.size() == 1)
        {

            threeImageViewHolder.multiImageLayout.setVisibility(View.VISIBLE);
            threeImageViewHolder.threeImageCard.setVisibility(View.GONE);
            threeImageViewHolder.imageCountText.setVisibility(View.GONE);
            // thumbnail(0.3F) first shows a version at 30% of the full size while the full image
            // loads. DiskCacheStrategy.ALL caches both the source and the cropped result.
            Glide.with(context).load(imageUrls.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.3F).into(new ImageFitTarget(this, threeImageViewHolder));

        }
        else if (imageUrls.size() == 2)
        {

            // With two images, the card layout is shown, and ProfileImageTarget receives each
            // tile's bitmap.
            threeImageViewHolder.multiImageLayout.setVisibility(View.GONE);
            threeImageViewHolder.threeImageCard.setVisibility(View.VISIBLE);
            threeImageViewHolder.imageCountText.setVisibility(View.GONE);
            Glide.with(context).load(imageUrls.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.3F).into(new ProfileImageTarget(this, threeImageViewHolder));

        }
        else if (imageUrls.size() >= 3) {

            // With three or more images, the visibilities match the two-image case, but
            // OverflowImageTarget receives the bitmap. The count text starts hidden here as in
            // every case.
            threeImageViewHolder.multiImageLayout.setVisibility(View.GONE);
            threeImageViewHolder.threeImageCard.setVisibility(View.VISIBLE);
            threeImageViewHolder.imageCountText.setVisibility(View.GONE);
            Glide.with(context).load(imageUrls.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.3F).into(new OverflowImageTarget(this, threeImageViewHolder));

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.home_image_item, parent, false);
        return new ThreeImageViewHolder(view);
    }

    public class ThreeImageViewHolder extends RecyclerView.ViewHolder
    {

        public RelativeLayout multiImageLayout;
        public ImageView imageOne;
        public ImageView imageThree;
        public TextView imageCountText;
        public ProgressBar progressBar;
        public CardView threeImageCard;


        public ThreeImageViewHolder(View itemView)
        {
            super(itemView);
            ExoPlayerFactory.newSimpleInstance(FacebookSdk.getApplicationContext());
            multiImageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_imgViewpost_one);
            imageOne = (ImageView) itemView.findViewById(R.id.imgViewpost_one);
            imageThree = (ImageView) itemView.findViewById(R.id.imgViewpost_three);
            imageCountText = (TextView) itemView.findViewById(R.id.tv_image_count);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_image);
            threeImageCard = (CardView) itemView.findViewById(R.id.cv_three_image);

            // getAdapterPosition is read at tap time, so the dialog opens at the row's current
            // position. It is RecyclerView.NO_POSITION (-1) while a change is still pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    showImageDialog(imageUrls, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Builds a title-less dialog in the app theme, wires the close icon to dismiss it, and pages
     * through all URLs from the tapped one. Any exception while building, such as a view missing
     * from the layout, is printed and no dialog is shown.
     */
    public final void showImageDialog(List<String> urls, int position)
    {
        try
        {
            final Dialog dialog = new Dialog(context, R.style.AppTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.item_image_full_screen);
            ImageView closeView = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ViewPagerFixed pager = (ViewPagerFixed) dialog.findViewById(R.id.pager);
            pager.setAdapter(new ImagePagerAdapter(context, urls, type, postId, userId, token));
            // The current item is set after setAdapter, because the pager has no pages to select
            // until it has an adapter.
            pager.setCurrentItem(position);
            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


}
