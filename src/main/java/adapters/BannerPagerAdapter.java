/*
 * Feeds a ViewPager with one page per banner in the list. Each page inflates the banner layout,
 * loads the item's image URL into its ImageView with Glide, and is added to the pager's container.
 * The page view is returned as the page's key, so isViewFromObject can compare by identity and
 * destroyItem can remove that same view.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.vallenix.tutorial.R;

import app.api.model.ImageListResponse;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<ImageListResponse.ImageItem> banners;

    /**
     * The list is held by reference, not copied, and getCount reads its size live, so changing the
     * list needs notifyDataSetChanged on this adapter.
     */
    public BannerPagerAdapter(Activity context, List<ImageListResponse.ImageItem> banners) {
        this.context = context;
        this.banners = banners;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem(), so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.item_slider_banner, container, false);

        ImageView imageView = view.findViewById(R.id.img_banner);

        ImageListResponse.ImageItem banner = banners.get(position);

        // Glide loads asynchronously, so the page is returned and shown before its image arrives.
        Glide.with(context).load(banner.image).into(imageView);


        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removes the same view that instantiateItem() added and returned for this position.
        container.removeView((View) view);
    }
}
