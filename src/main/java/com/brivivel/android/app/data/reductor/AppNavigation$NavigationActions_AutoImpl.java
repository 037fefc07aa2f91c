package com.brivivel.android.app.data.reductor;

import com.f.a.a_2;

public final class AppNavigation$NavigationActions_AutoImpl implements AppNavigation.NavigationActions {
  @Override
  public a_2 updatedSelection(String param0) {
    return a_2.a(SELECTED, param0);
  }

  @Override
  public a_2 updatedItemsVisibility(boolean param0, boolean param1) {
    return a_2.a(UPDATED_ITEMS_VISIBILITY, param0, param1);
  }
}
