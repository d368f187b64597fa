/*
 * Shows each banner as a page of a ViewPager. instantiateItem creates an image view for a
 * position, loads that entry's ad_img into it and adds it to the container. That view is also the
 * key object handed back, which is why isViewFromObject compares by identity and destroyItem
 * removes the same object.
 */
package android.decoration.homemodule.Adapter;

import android.decoration.homemodule.mode.HomePageInfo;
import android.decoration.utils.fresco.FrescoUtils;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Home page banner: one full-size image page per banner entry.
 */
public class BoutiqueBannerAdapter extends PagerAdapter {

    private List<HomePageInfo.BannerBean> mBanners;

    public BoutiqueBannerAdapter(List<HomePageInfo.BannerBean> banners) {
        this.mBanners = banners;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list yields no pages.
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is built each time a page is instantiated; pages are not reused.
        SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(container.getContext());
        FrescoUtils.getInstance().DisPlaySizeImage(mSimpleDraweeView, mBanners.get(position).getAd_img());
        container.addView(mSimpleDraweeView);
        return mSimpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
