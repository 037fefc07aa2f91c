/*
 * Implements the navigation action creators: each method puts its arguments, in order, as the
 * values of an Action with the matching type constant.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;

public final class AppNavigation$NavigationActions_AutoImpl implements AppNavigation.NavigationActions {
  @Override
  public Action updatedSelection(String param0) {
    return Action.create(SELECTED, param0);
  }

  @Override
  public Action updatedItemsVisibility(boolean param0, boolean param1) {
    return Action.create(UPDATED_ITEMS_VISIBILITY, param0, param1);
  }
}
