/*
 * Marks an item-holding type whose items are PagenableItem values and names the BaseQueryFragment
 * class that shows a page of them.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.features.items.PagenableItem;

public interface Pagenable<T extends PagenableItem> extends HasItems<T> {

    Class<? extends BaseQueryFragment> getPageQueryFragment();
}
