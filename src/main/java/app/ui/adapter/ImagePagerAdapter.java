/*
 * Pages a list of image URLs in a ViewPager, one full_screen_image page per URL. Each page loads
 * its image through Glide into a PhotoView sized to fit. It also fills two hidden overlays: a
 * download overlay from the constructor's picture, name, username and verified flag, and a
 * whatsapp overlay from the session user. A long press shows both overlays for 5 s and opens a
 * bottom dialog. Its Download button, through SaveImageClickListener, waits 1 s and then has
 * saveViewAsImage draw the page's ll_name_image_view layout into a JPEG on external storage. The
 * shared Handler runs both delayed steps.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * One page per entry; getCount returns its size.
     */
    public List<String> images;
    public LayoutInflater inflater;
    public DalvaVex app;
    /**
     * This field and the next three fill the download overlay on every page. downloadVerified must
     * not be null, because instantiateItem calls equalsIgnoreCase on it.
     */
    public String downloadImageUrl="";
    public String downloadName="";
    public String downloadUsername="";
    public String downloadVerified="";
    /**
     * Created on the Looper of the thread that builds the adapter. It runs the 5 s overlay hide
     * and, through SaveImageClickListener, the 1 s delayed save.
     */
    public Handler handler;

    public ImagePagerAdapter(Context context, List<String> images,String downloadImageUrl,String downloadName,String downloadUsername,String downloadVerified) {
        this.context = context;
        this.images = images;
        this.downloadImageUrl=downloadImageUrl;
        this.downloadName=downloadName;
        this.downloadUsername=downloadUsername;
        this.downloadVerified=downloadVerified;
        handler=new Handler();
        app = (DalvaVex) context.getApplicationContext();

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check matches
        // them.
        return view == ((View) object);
    }


    /**
     *
     * @param container It is a container of given view
     * @param position It is a position of given view
     * @return the inflated page view
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The layout is inflated without a parent and added to the ViewPager by hand below.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.full_screen_image, null);

        // This layout is what saveViewAsImage later draws into the saved JPEG.
        final RelativeLayout saveTarget=viewLayout.findViewById(R.id.ll_name_image_view);

        final PhotoView imgDisplay = (PhotoView) viewLayout.findViewById(R.id.photo_view);
        final ProgressBar progress = (ProgressBar) viewLayout.findViewById(R.id.progress);

        final RelativeLayout whatsappView=viewLayout.findViewById(R.id.rl_whatsapp_view);
        // Both overlays start hidden; only a long press shows them.
        whatsappView.setVisibility(View.GONE);

        CircleImageView whatsapp_image=viewLayout.findViewById(R.id.iv_whatsapp_image);
        ImageView whatsapp_verified=viewLayout.findViewById(R.id.iv_whatsapp_verified);
        TextView whatsapp_name=viewLayout.findViewById(R.id.tv_whatsapp_name);
        TextView whatsapp_username=viewLayout.findViewById(R.id.tv_whatsapp_username);

        final RelativeLayout downloadView=viewLayout.findViewById(R.id.rl_download_view);
        downloadView.setVisibility(View.GONE);

        CircleImageView download_image=viewLayout.findViewById(R.id.iv_download_image);
        ImageView download_verified=viewLayout.findViewById(R.id.iv_download_verified);
        TextView download_name=viewLayout.findViewById(R.id.tv_download_name);
        TextView download_username=viewLayout.findViewById(R.id.tv_download_username);

        Glide.with(context).load(downloadImageUrl)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                .into(download_image);
        if (downloadVerified.equalsIgnoreCase("0")) {
            download_verified.setVisibility(View.GONE);
        } else {
            download_verified.setVisibility(View.VISIBLE);
        }

        download_username.setText(downloadUsername);
        download_name.setText(downloadName);


        Glide.with(context).load(app.sessionHelper.profilePic)
                .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                .into(whatsapp_image);
        // The session's intro flag drives this badge, and the name field shows the session's
        // userType.
        if (app.sessionHelper.intro.equalsIgnoreCase("0")) {
            whatsapp_verified.setVisibility(View.GONE);
        } else {
            whatsapp_verified.setVisibility(View.VISIBLE);
        }

        whatsapp_username.setText(app.sessionHelper.username);
        whatsapp_name.setText(app.sessionHelper.userType);




        final ImageView cross=viewLayout.findViewById(R.id.iv_close_dialog);


        try {
            // With thumbnail(0.3F) a 30%-size version is requested as well, so onResourceReady can
            // run twice: first for the thumbnail, then for the full image.
            Glide.with(context).load(images.get(position)).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.3F).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Drawable dd=(Drawable) resource;
                    // Scale the height to the screen width, capped at the screen height
                    int height = dd.getIntrinsicHeight();
                    int width = dd.getIntrinsicWidth();
                    // Integer math that multiplies before dividing. For a drawable 600 high and
                    // 800 wide with nj.c(context) of 1080, nearHeight is 1080*600/800 = 810, then
                    // lowered to nj.b(context) if that is smaller.
                    int nearHeight=nj.c(context)*height/width;
                    if (nearHeight > nj.b(context)) {
                        nearHeight = nj.b(context);
                    }
                    imgDisplay.getLayoutParams().height=nearHeight;
                    imgDisplay.requestLayout();
                    // The drawable must be a BitmapDrawable here, or the cast throws.
                    Bitmap bitmap=((BitmapDrawable)dd).getBitmap();
                    imgDisplay.setImageBitmap(bitmap);


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ViewPager) container).addView(viewLayout);
        // Long press shows the overlays for a few seconds and offers to save the image
        imgDisplay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                whatsappView.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.VISIBLE);
                showSaveDialog(saveTarget);

                // Every long press queues its own hide. A press at 0 s and another at 4 s
                // therefore both end when the first hide runs at 5 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        whatsappView.setVisibility(View.GONE);
                        downloadView.setVisibility(View.GONE);
                    }
                },5000);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });




        return viewLayout;
    }

    /**
     * Builds a bottom-anchored, full-width dialog whose two buttons either save the given layout
     * or dismiss the dialog.
     */
    public void showSaveDialog(RelativeLayout layout)
    {
        final Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.closedialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialogView = LayoutInflater.from(context).inflate(R.layout.bottomside, null, false);
        // This content view replaces the closedialog layout set above, and its tv_delete text is
        // relabelled as the download button.
        dialog.setContentView(dialogView);
        final TextView tv_Save_image = dialogView.findViewById(R.id.tv_delete);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        tv_Save_image.setText("Download");

        tv_Save_image.setOnClickListener(new SaveImageClickListener(this,layout,dialog));
        tv_cancel.setOnClickListener(new DismissDialogClickListener(this,dialog));


        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }





    /**
     * Draws the view into an ARGB_8888 bitmap of its current size and writes it to the external
     * storage root as a JPEG at quality 100, the top of the 0–100 scale. A view with zero width or
     * height makes createBitmap throw. That failure and any write failure are only printed, and
     * the success toast appears only after the file is closed.
     */
    public void saveViewAsImage(View view){
        try {
            int width = view.getWidth();
            int height = view.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            long imageTime=System.currentTimeMillis();
            String id=String.valueOf(imageTime);
            // The name is the current millis followed by "dalvavex.jpg", e.g.
            // "1234sportsthat.jpg", at the external storage root. Two saves in the same
            // millisecond write to one file.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/"+id+"dalvavex" + ".jpg";
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(context,"Image is Saved successfully ",Toast.LENGTH_SHORT).show();
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Removes the page view that instantiateItem returned as the key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
