/*
 * Feeds a ViewPager one page per image URL, inflating image_item for each page and loading the URL
 * into its ImageView through Glide with a placeholder drawable. instantiateItem returns the page
 * view itself as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalvavex.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public Context context;
    public List<String> imageUrls;
    public LayoutInflater inflater;

    public BannerPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the container adds it afterwards; the container must be a
        // ViewPager or the casts here and in destroyItem throw.
        View viewLayout = inflater.inflate(R.layout.image_item, null);
        ImageView imgView = (ImageView) viewLayout.findViewById(R.id.imgViewDiscountBanner);
        Glide.with(context).load(imageUrls.get(position)).placeholder(context.getResources().getDrawable(R.drawable.list_item_selector)).into(imgView);
        ((ViewPager) container).addView(viewLayout, 0);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
