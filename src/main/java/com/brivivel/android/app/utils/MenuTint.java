package com.brivivel.android.app.utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tints the icons of a menu (action items, sub-menu items and the overflow "three dots") with one color,
 * so that they follow the app's appearance colors.
 */
public final class MenuTint {

    private MenuTint() {
    }

    /** Tints the menu items and the overflow icon of a toolbar. */
    public static void colorIcons(Toolbar toolbar, int color) {
        if (toolbar == null) {
            return;
        }
        colorMenu(toolbar.getMenu(), color);
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            toolbar.setOverflowIcon(tint(overflowIcon, color));
        }
    }

    /**
     * Tints the items of an options menu and the overflow icon of the action menu that shows it. The overflow
     * button is laid out after the menu is created, so it is looked for once the activity's views are laid out.
     */
    public static void colorIcons(Activity activity, Menu menu, int color) {
        if (menu == null) {
            return;
        }
        colorMenu(menu, color);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> colorOverflow(decorView, menu, color));
    }

    private static void colorMenu(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final Drawable icon = item.getIcon();
            if (icon != null) {
                item.setIcon(tint(icon, color));
            }
            if (item.hasSubMenu()) {
                final SubMenu subMenu = item.getSubMenu();
                if (subMenu != menu) {
                    colorMenu(subMenu, color);
                }
            }
        }
    }

    private static boolean colorOverflow(View view, Menu menu, int color) {
        if (view instanceof ActionMenuView) {
            final ActionMenuView menuView = (ActionMenuView) view;
            if (menuView.getMenu() == menu) {
                final Drawable overflowIcon = menuView.getOverflowIcon();
                if (overflowIcon != null) {
                    menuView.setOverflowIcon(tint(overflowIcon, color));
                }
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (colorOverflow(group.getChildAt(i), menu, color)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Drawable tint(Drawable drawable, int color) {
        final Drawable mutated = drawable.mutate();
        mutated.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return mutated;
    }
}
