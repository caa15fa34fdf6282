/*
 * Builds a shareable card showing a fan's rank in a community, with the fan's and community's
 * pictures and a verified mark. A hidden profile card is filled from the signed-in session.
 * onCreate reads the extras into fields, and initViews fills the views, loads three Glide images
 * and wires the two buttons. After a share tap, two callbacks on one Handler draw rankLayout into
 * a JPEG, hand its content URI to an ACTION_SEND intent, and later hide the card again. The finish
 * button closes the screen through closeHelper.
 */
package com.dalvavex.Activity.FanRankShare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base2.BaseActivity;
import app.listeners.CallbackHolder;
import app.listeners.CompletionListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Acts as its own CompletionListener, and onComplete finishes the activity; closeHelper is built
 * around this instance.
 */
public class FanRankShareActivity
        extends BaseActivity
        implements View.OnClickListener, CompletionListener
{
    public DalvaVex app;
    public Button shareButton;
    public LinearLayout finishLayout;
    /**
     * Rebuilt in onCreate and onResume, and its listener is cleared in onStop, so each return to
     * the foreground gets a fresh holder.
     */
    public CallbackHolder closeHelper = null;
    public TextView rankText;
    public TextView communityNameText;
    public TextView profileNameText;
    public TextView whatsappNameText;
    public TextView whatsappUsernameText;
    public CircleImageView userImage;
    public CircleImageView whatsappImage;
    public CircleImageView communityImage;
    public LinearLayout rankLayout;
    public TextView toolTitleText;
    public RelativeLayout whatsappProfileView;
    public ImageView verifiedIcon;
    public ImageView whatsappVerifiedIcon;
    public String userPic;
    public String communityName;
    public String communityPic;
    /**
     * Shown as text only; it is never parsed as a number.
     */
    public String rank;
    public String username;
    /**
     * A null value or "0" in any letter case hides the verified mark; any other value shows it.
     */
    public String userVerified;
    /**
     * Null until a capture succeeds, and reset to null when a capture fails; the share click sends
     * nothing while it is null.
     */
    public Uri shareUri;
    public String shareText;

    @Override
    public void onComplete() { finish(); }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_rank_share);
        this.app = ((DalvaVex)getApplication());
        // Without extras every field stays null; the views are still filled, and the three
        // pictures keep showing the placeholder.
        if (getIntent().getExtras() != null)
        {
            getIntent().getExtras().getString("intro");
            this.username = getIntent().getExtras().getString("username");
            this.userPic = getIntent().getExtras().getString("userpic");
            this.communityName = getIntent().getExtras().getString("communityname");
            this.communityPic = getIntent().getExtras().getString("communitypic");
            this.rank = getIntent().getExtras().getString("rank");
            this.userVerified = getIntent().getExtras().getString("userverified");
        }
        FirebaseAnalytics.getInstance(this).logEvent("fanrankshare", null);
        createCloseHelper();
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        createCloseHelper();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Drops the holder's listener once the screen stops; onResume builds a new holder before
        // the screen can be tapped again.
        this.closeHelper.listener = null;
    }
    
    public void createCloseHelper()
    {
        this.closeHelper = new CallbackHolder(this);
    }
    
    public void initViews()
    {
        this.rankText = ((TextView)findViewById(R.id.tv_rank));
        this.communityNameText = ((TextView)findViewById(R.id.tv_community_name));
        this.profileNameText = ((TextView)findViewById(R.id.tv_profile_name));
        this.whatsappNameText = ((TextView)findViewById(R.id.tv_profile_whatsapp_name));
        this.whatsappUsernameText = ((TextView)findViewById(R.id.tv_profile_whatsapp_username));
        this.whatsappImage = ((CircleImageView)findViewById(R.id.iv_profile_whatsapp_image));
        this.whatsappVerifiedIcon = ((ImageView)findViewById(R.id.iv_profile_whatsapp_verified));
        this.userImage = ((CircleImageView)findViewById(R.id.user_profile_image));
        this.communityImage = ((CircleImageView)findViewById(R.id.community_profile_image));
        this.whatsappProfileView = ((RelativeLayout)findViewById(R.id.rl_profile_whatsapp_view));
        this.verifiedIcon = ((ImageView)findViewById(R.id.iv_profile_verified));
        RelativeLayout fanRankLayout = ((RelativeLayout)findViewById(R.id.rl_fan_rank));
        this.shareButton = ((Button)findViewById(R.id.btn_share));
        this.rankLayout = ((LinearLayout)findViewById(R.id.ll_rank));
        this.finishLayout = ((LinearLayout)findViewById(R.id.ll_finish_activity));
        this.finishLayout.setOnClickListener(this);
        this.toolTitleText = ((TextView)findViewById(R.id.tv_tool_tital));
        this.toolTitleText.setText("Share Rank");
        StringBuilder builder = new StringBuilder();
        // Example: rank "3" gives "#3 fan of", and the community name follows in its own text
        // view.
        this.rankText.setText(builder.append("#").append(this.rank).append(" fan of").toString());
        this.communityNameText.setText(this.communityName);
        this.profileNameText.setText(this.username);
        String str = this.userVerified;
        // 8 is View.GONE and 0 is View.VISIBLE. Example: "1" shows the mark, while "0" or null
        // hides it.
        if ((str == null) || (str.equalsIgnoreCase("0"))) {
            this.verifiedIcon.setVisibility(8);
        } else {
            this.verifiedIcon.setVisibility(0);
        }
        Drawable localDrawable = getResources().getDrawable(R.drawable.ic_pro_image);
        // Each load shows ic_pro_image until the image arrives. This first one puts the session's
        // own picture on the profile card; the other two use the picture URLs from the extras.
        RequestBuilder<Drawable> glideRequest = Glide.with(this).load(this.app.sessionHelper.profilePic).placeholder(localDrawable);
        glideRequest.into(this.whatsappImage);
        Drawable localDrawable2 = getResources().getDrawable(R.drawable.ic_pro_image);
        RequestBuilder<Drawable> glideRequest2 = Glide.with(this).load(this.userPic).placeholder(localDrawable2);
        glideRequest2.into(this.userImage);
        Drawable localDrawable3 = getResources().getDrawable(R.drawable.ic_pro_image);
        RequestBuilder<Drawable> glideRequest3 = Glide.with(this).load(this.communityPic).placeholder(localDrawable3);
        glideRequest3.into(this.communityImage);
        // Applies the same "0" rule as userVerified, here to the session's verified flag.
        if (this.app.sessionHelper.verified.equalsIgnoreCase("0")) {
            this.whatsappVerifiedIcon.setVisibility(8);
        } else {
            this.whatsappVerifiedIcon.setVisibility(0);
        }
        this.whatsappUsernameText.setText(this.app.sessionHelper.username);
        this.whatsappNameText.setText(this.app.sessionHelper.name);
        // The card starts GONE, and only the share click makes it visible.
        this.whatsappProfileView.setVisibility(8);
        this.shareButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView)
            {
                // The profile card is shown while the rank view is captured, then hidden again
                FanRankShareActivity.this.whatsappProfileView.setVisibility(0);
                FanRankShareActivity.this.whatsappProfileView.invalidate();
                // A Handler built on the main thread posts to the main looper, and both delays
                // count from the tap. A second tap within five seconds queues another capture and
                // another hide.
                Handler localHandler = new Handler();
                // The one-second delay lets a layout pass run, so the card that was just made
                // visible is measured and drawn before rankLayout is captured.
                localHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Capture must run first: shareImage reads shareUri and shareText, which
                        // are set only when the capture succeeds. If it fails shareUri is cleared
                        // and nothing is shared.
                        FanRankShareActivity.this.createBitmapFromView(FanRankShareActivity.this.rankLayout);
                        if (FanRankShareActivity.this.shareUri != null) {
                            FanRankShareActivity.this.shareImage(false);
                        }
                    }
                }, 1000L);
                // Runs four seconds after the capture. Both runnables share one thread, so the
                // capture and share call have already returned by then.
                localHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        FanRankShareActivity.this.whatsappProfileView.setVisibility(8);
                    }
                }, 5000L);
            }
        });
    }

    @Override
    public void onClick(View paramView)
    {
        // Only the finish layout is handled here, because the share button has its own anonymous
        // listener.
        switch (paramView.getId())
        {
            case R.id.ll_finish_activity:
                // The holder was built with this activity, whose onComplete calls finish.
                this.closeHelper.listener.onComplete();
                break;
        }
    }

    /**
     * The view must already be laid out. A zero width or height makes createBitmap throw, and the
     * catch below prints it and clears shareUri. Each capture overwrites the same file at JPEG quality 100.
     */
    public void createBitmapFromView(View paramView)
    {
        try
        {
            paramView.getWidth();
            paramView.getHeight();
            // ARGB_8888 takes four bytes per pixel. Example: a 1080 by 1500 view needs 6,480,000
            // bytes before compression.
            Bitmap localBitmap = Bitmap.createBitmap(paramView.getWidth(), paramView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(localBitmap);
            // draw renders the view and its children as they are currently laid out; it does not
            // measure or lay them out again.
            paramView.draw(localCanvas);
            // Every capture writes to this same fixed name at the root of external storage.
            String str = Environment.getExternalStorageDirectory().toString() + "/dalvavex.jpg";
            File localFile = new File(str);
            FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
            // JPEG keeps no alpha channel, and quality 100 gives the largest output for this
            // format.
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream);
            localFileOutputStream.flush();
            localFileOutputStream.close();
            // The authority is the package name plus ".provider". It must match a FileProvider
            // declared for the app whose paths cover this file; otherwise getUriForFile throws
            // IllegalArgumentException, which lands in the catch below.
            StringBuilder localStringBuilder = new StringBuilder().append(getPackageName()).append(".provider");
            this.shareUri = FileProvider.getUriForFile(this, localStringBuilder.toString(), localFile);
            // A fixed invitation text, sent as EXTRA_TEXT next to the image stream.
            this.shareText = "Join largest community of sports fans and stay connected. Download DalvaVex from playstore\nhttps://play.google.com/store/apps/details?id=com.dalvavex";
        }
        catch (Exception localException)
        {
            this.shareUri = null;
            localException.printStackTrace();
        }
    }

    public void shareImage(boolean paramBoolean)
    {
        // Carries both the text and the image URI so the receiving app can use either.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", this.shareText);
        intent.putExtra("android.intent.extra.STREAM", this.shareUri);
        // The second setType replaces the first, so the intent goes out typed image/jpeg.
        intent.setType("image/jpeg");
        // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
        // content URI from the FileProvider.
        intent.addFlags(1);
        // With true, the intent is limited to the one package named below. The share click passes
        // false, so any app handling ACTION_SEND for image/jpeg can be picked.
        if (paramBoolean) {
            intent.setPackage("com.whatsapp");
        }
        startActivity(intent);
    }
}
