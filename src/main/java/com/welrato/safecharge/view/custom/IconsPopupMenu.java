package com.welrato.safecharge.view.custom;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu that shows the icons of its items next to their titles.
 */
public class IconsPopupMenu extends PopupMenu {

    public IconsPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    public void show() {
        Menu menu = getMenu();
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        super.show();
    }
}
