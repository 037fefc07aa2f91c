/*
 * Supplies ViewPager pages, one per image in the list, each page being an inflated photo layout
 * that is reused through a pool of up to ten released layouts. instantiateItem fills a page,
 * starts a progress feed and an image load, and keeps both subscriptions in the layout's tag.
 * destroyItem reads that tag to cancel them before it detaches the layout and returns it to the
 * pool. A failed load turns the whole page into a retry button, and a successful load makes a page
 * click report its position to the listener. getCount reports zero until setImages supplies a
 * list.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.net.Uri;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AdsGalleryPagerAdapter extends PagerAdapter {
    private List<Image> images;
    /**
     * Holds at most ten detached layouts; a layout released while the pool is full is not kept,
     * and the next page inflates a new one.
     */
    private Pools.Pool<RelativeLayout> pool = new Pools.SimplePool<>(10);
    private AdsClickListener adsClickListener = null;

    public void setAdsClickListener(AdsClickListener adsClickListener) {
        this.adsClickListener = adsClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // A null list or an object not found in the list gives POSITION_NONE, which makes the
        // ViewPager remove that page and request it again after notifyDataSetChanged.
        int index = images != null ? images.indexOf(object) : POSITION_NONE;
        return index != -1 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A pooled layout skips inflation; inflating with a null parent leaves attaching to
        // container.addView below.
        RelativeLayout layout = pool.acquire();
        if (layout == null) {
            layout = (RelativeLayout) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.timeline_photo_item, null);
        }
        final View clickableView = layout;
        final MaterialProgressView progressWheel = (MaterialProgressView) layout.findViewById(R.id.progress_wheel);
        final View retryHolder = layout.findViewById(R.id.retry_holder);
        final RoundedImageView imageView = (RoundedImageView) layout.findViewById(R.id.image_view);
        final View hiddenLayout = layout.findViewById(R.id.hidden_layout);

        // These views are hidden on every call because a pooled layout keeps whatever visibility
        // an earlier page left on it.
        layout.findViewById(R.id.timeline_photo_footer).setVisibility(View.GONE);
        layout.findViewById(R.id.text).setVisibility(View.GONE);
        hiddenLayout.setVisibility(View.GONE);

        // The ViewPager only asks for positions below getCount, so the index stays inside the list
        // set by setImages.
        final Uri imageUri = Uri.parse(images.get(position).getURL());
        final CompositeSubscription subscriptions = new CompositeSubscription();

        // Progress values are moved to the main thread because the action updates progressWheel, a
        // view.
        subscriptions.add(BaseBrivivelApplication.getApp(container.getContext())
                .getImageLoadingProgress(imageUri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgressValueAction.create(progressWheel)));

        // An anonymous Action0 is used so the retry click handler can run this same call() again;
        // it is invoked once right away for the first load.
        new Action0() {
            @Override
            public void call() {
                // Clicks stay off while loading, so a listener left by an earlier attempt cannot
                // fire; setting a new listener below makes the view clickable again.
                clickableView.setClickable(false);
                retryHolder.setVisibility(View.GONE);
                progressWheel.setProgressValue(0);
                progressWheel.show();

                // Every attempt adds its load to the same composite, so one unsubscribe in
                // destroyItem cancels the first load and all retries.
                subscriptions.add(Utils.loadTimelineImageObservable(container.getContext(), imageUri, imageView).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        progressWheel.hide();
                        clickableView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (adsClickListener != null) {
                                    // The position captured when the page was created is passed
                                    // on, and nothing is reported while no listener is set.
                                    adsClickListener.onAdClicked(position);
                                }
                            }
                        });
                    }
                }, throwable -> {
                    progressWheel.hide();
                    retryHolder.setVisibility(View.VISIBLE);

                    // retry loading on click
                    clickableView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            call();
                        }
                    });
                }));
            }
        }.call();

        // The tag is the only reference to this page's subscriptions; destroyItem depends on it
        // being a Subscription.
        layout.setTag(subscriptions);
        container.addView(layout, 0);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Unsubscribing before the layout returns to the pool stops late load callbacks from
        // touching a layout that another page may reuse.
        RelativeLayout layout = (RelativeLayout) object;
        ((Subscription) layout.getTag()).unsubscribe();
        container.removeView(layout);
        pool.release(layout);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its layout itself, as returned by instantiateItem.
        return view.equals(object);
    }

    public void setImages(List<Image> images) {
        // notifyDataSetChanged makes the pager ask getItemPosition about each existing page and
        // re-create those reported as POSITION_NONE.
        this.images = images;
        notifyDataSetChanged();
    }

    public interface AdsClickListener {
        void onAdClicked(int position);
    }
}
