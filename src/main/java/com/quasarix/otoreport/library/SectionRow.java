package com.quasarix.otoreport.library;

import android.view.View;

/**
 * One menu row of a home screen: its menu code, the "|"-wrapped levels for which it is hidden,
 * and its view.
 */
public class SectionRow {

    private final String menuId;
    private final String hiddenLevels;
    private final View view;

    public SectionRow(String menuId, String hiddenLevels, View view) {
        this.menuId = menuId;
        this.hiddenLevels = hiddenLevels;
        this.view = view;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getHiddenLevels() {
        return hiddenLevels;
    }

    public View getView() {
        return view;
    }
}
