/*
 * Shows the user's referral summary and a swipeable pager of referral offers, and lets the user
 * share a referral code or redeem an offer. onCreate asks ReferralDetailPresenter for the referral
 * data. showItem fills in the counts and the code, keeps the data for sharing, and then asks for
 * the offers. The offers arrive in showList and are laid out by the inner pager adapter. A redeem
 * tap goes through the static redeem helper to presenter.loadStatus, passing that page's own
 * button and label so showStatus can update only that page.
 */
package com.dalvavex.Activity.ReferalScreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.offer.Offer;
import app.referral.ReferralDetailPresenter;
import app.referral.ReferralView;
import app.referral.ViewPagerTabListener;
import app.referral2.ReferralData;
import app.util.common.text.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class ReferalActivity extends BaseActivity implements ReferralView, View.OnClickListener {
    public ReferralDetailPresenter presenter;
    /**
     * Set by showItem. Until then, shareReferral returns without doing anything.
     */
    public ReferralData referralInfo;

    public TextView joinedText, inviteText, codeText;
    public Button shareButton, viewAllButton;
    public LinearLayout finishLayout;
    public ViewPager imagePager;
    public TabLayout tabLayout;

    public ProgressBar progressBar;
    public DalvaVex app;
    /**
     * Page sent with the referral request. This class never changes it from 1.
     */
    public int page = 1;

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showList(List<Offer> offers) {
        ReferalPagerAdapter adapter = new ReferalPagerAdapter(this, offers, joinedText.getText().toString());
        imagePager.setAdapter(adapter);
        tabLayout.setupWithViewPager(imagePager);
        tabLayout.setOnTabSelectedListener(new ViewPagerTabListener(this, imagePager));
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Opens the full referral list. It is reached through presenter.view, which is null
        // only after onDestroy.
        Intent i =new Intent(ReferalActivity.this,ReferalViewAllActivity.class);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ll_finish_activity) {
            finish();
        } else if (id == R.id.btn_share) {
            shareReferral();
        } else if (id == R.id.btn_view_all_refer) {
            presenter.view.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal);
        app = (DalvaVex) getApplication();

        createPresenter();
        initViews();
        // Only the summary is requested here. The offer list is requested from showItem once the
        // summary arrives, so the two loads run one after the other.
        if (DalvaVex.isNetworkAvailable(this)) {
            showProgress();
            presenter.loadReferral(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken, page);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity once the activity is destroyed.
        presenter.view = null;
    }

    public void createPresenter() {
        presenter = new ReferralDetailPresenter(this);
    }

    public void initViews() {
        inviteText = (TextView) findViewById(R.id.tv_friend_invite);
        joinedText = (TextView) findViewById(R.id.tv_friend_joined);
        codeText = (TextView) findViewById(R.id.tv_referal_code);
        shareButton = (Button) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        viewAllButton = (Button) findViewById(R.id.btn_view_all_refer);
        viewAllButton.setOnClickListener(this);
        finishLayout = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        imagePager = findViewById(R.id.image_pager);
        tabLayout = findViewById(R.id.tab_layout);
    }


    /**
     * Shares a text containing the referral code twice: once on its own, and once appended to the
     * store URL. That URL's referrer value ends in a percent-encoded utm_source=, so the code
     * becomes the source value.
     */
    public void shareReferral() {
        if (referralInfo == null) {
            return;
        }
        String referralCode = referralInfo.getReferralCode();
        String long_url = "https://play.google.com/store/apps/details?id=com.dalvavex&referrer=utm_source%3D";
        String text = "Download DalvaVex App from playstore\n" +
                "Use my referral code : " + referralCode + "\n" + long_url + referralCode;
        Intent sharingIntent;
        sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(sharingIntent);
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showItem(ReferralData referralData, int i) {
        // A null result is ignored, which leaves the texts blank and requests no offers. Otherwise
        // the complete count goes to the joined text, which showList later compares against each
        // offer's requirement.
        if (referralData != null) {
            referralInfo = referralData;
            joinedText.setText(String.valueOf(referralData.getComplete()));
            inviteText.setText(String.valueOf(referralData.getTotal()));
            codeText.setText(referralData.getReferralCode());
            // The progress bar is shown again for the offers request that follows.
            showProgress();
            presenter.loadDetails(String.valueOf(app.sessionHelper.sportsId), app.sessionHelper.authToken);
        }
    }

    @Override
    public void showStatus(String msg, TextView couponRecieved, Button redeemBtn) {
        couponRecieved.setVisibility(View.VISIBLE);
        redeemBtn.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds one page per offer. Each page is inflated anew when the pager asks for it, and
     * removed again in destroyItem.
     */
    public class ReferalPagerAdapter extends PagerAdapter {
        public Context context;
        public List<Offer> offers;
        public LayoutInflater inflater;
        /**
         * Joined-referral count as text. It is parsed for each page to decide whether redeeming is
         * allowed.
         */
        public String referralCount = "";


        public ReferalPagerAdapter(Context context, List<Offer> offers, String referralCount) {
            this.context = context;
            this.offers = offers;
            this.referralCount = referralCount;

        }

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The returned view is also the key object, which is why isViewFromObject compares by
         * identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.item_referal, null);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_offer_image);
            TextView discription = (TextView) itemView.findViewById(R.id.tv_offer_dis);
            discription.setText(offers.get(position).getDescription());

            final Button redeemBtn = (Button) itemView.findViewById(R.id.btn_refer_redeem);
            final TextView couponRecieved = (TextView) itemView.findViewById(R.id.tv_coupon_sent);

            redeemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the offer by the captured position when the click happens, so the
                    // handler stays tied to this page's offer and to its views.
                    redeem(ReferalActivity.this, offers.get(position).getOfferId(), couponRecieved, redeemBtn);
                }
            });

            RequestBuilder<Drawable> builder = Glide.with(context).load(offers.get(position).getProductPic());
            builder = (RequestBuilder<Drawable>) StringUtils.withPlaceholder(context, R.drawable.ic_pro_image, builder);
            builder.into(imageView);


            try {
                // An offer already redeemed (isRedeem equal to 1) shows the sent label in place of
                // the button. Example of the threshold below: joined 3 against a refer value of 5
                // gives a disabled button with the btn_close background, while joined 5 enables
                // it. If either number fails to parse, the exception is printed and the button
                // keeps its layout state.
                if (offers.get(position).getIsRedeem() == 1) {
                    redeemBtn.setVisibility(View.GONE);
                    couponRecieved.setVisibility(View.VISIBLE);
                } else {
                    couponRecieved.setVisibility(View.GONE);
                    // Redeeming is enabled once the joined count reaches the offer's required referrals
                    if (Integer.parseInt(referralCount) >= Integer.parseInt(offers.get(position).getRefer())) {
                        redeemBtn.setVisibility(View.VISIBLE);
                        redeemBtn.setBackground(context.getResources().getDrawable(R.drawable.button_shape));
                        redeemBtn.setEnabled(true);
                    } else {
                        redeemBtn.setVisibility(View.VISIBLE);
                        redeemBtn.setBackground(context.getResources().getDrawable(R.drawable.btn_close));
                        redeemBtn.setEnabled(false);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            ((ViewPager) container).addView(itemView, 0);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Static helper used from the pager's click handler. It shows progress and forwards the offer
     * id, together with that page's label and button, to the presenter.
     */
    public static void redeem(ReferalActivity activity, String offerId, TextView couponRecieved, Button redeemBtn) {
        activity.showProgress();
        activity.presenter.loadStatus(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, offerId, couponRecieved, redeemBtn);
    }
}
