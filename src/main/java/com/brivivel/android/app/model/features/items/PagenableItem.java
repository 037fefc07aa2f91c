package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;

import com.brivivel.android.app.model.features.HasPriority;

/**
 * Item shown as a page of a {@link com.brivivel.android.app.model.features.Pagenable} feature:
 * gives the page title and the arguments of the page's query fragment.
 */
public interface PagenableItem extends HasPriority {

    Bundle getArgs();

    String getPageTitle(Context context);
}
