/*
 * Pages the items of a pageable feature, with one query fragment per item. setPagenableFeature
 * must run before pages are requested: until then getCount reports zero, while getItem and
 * getPageTitle use the feature without a null check. Each page fragment is created reflectively
 * from the feature's fragment class. It receives the item's argument bundle plus the feature's id,
 * icon and name, which is what a page rebuilds from after the state adapter drops it.
 */
package com.brivivel.android.app.adapters.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.features.base.PagenableFeature;
import com.brivivel.android.app.model.features.items.PagenableItem;

public class PagerAdapter<Z extends PagenableItem> extends FragmentStatePagerAdapter {
    private Context mContext;
    private PagenableFeature <Z> mPagenableFeature;

    public PagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public BaseQueryFragment getItem(int index) {
        try {
            // Reflective creation needs a public no-argument constructor; failures are logged and
            // rethrown unchecked.
            BaseQueryFragment fragment = mPagenableFeature.getPageQueryFragment().newInstance();
            PagenableItem pagenableItem = mPagenableFeature.getItems().get(index);
            // The feature keys are added to the bundle the item returns, so an item argument with
            // the same key is overwritten.
            Bundle args = pagenableItem.getArgs();
            args.putString("BaseQueryFragment.PARAM_FEATURE_ID", mPagenableFeature.id());
            args.putString("BaseQueryFragment.PARAM_ICON", mPagenableFeature.icon());
            args.putString("BaseQueryFragment.PARAM_FEATURE_NAME", mPagenableFeature.name());
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException e) {
            Log.e("ERROR", "ERROR", e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            Log.e("ERROR", "ERROR", e);
            throw new RuntimeException(e);
        }
    }

    public void setPagenableFeature(PagenableFeature<Z> pagenableFeature) {
        this.mPagenableFeature = pagenableFeature;
        // Makes the pager ask for the count and pages again for the new feature.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPagenableFeature != null ? mPagenableFeature.getItems().size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String s = mPagenableFeature.getItems().get(position).getPageTitle(mContext);
        // Falls back to the feature name when an item has no title of its own, null or empty.
        return TextUtils.isEmpty(s) ? mPagenableFeature.name() : s;
    }
}
