package com.pelrivik.android.base.coustom.view;

/**
 * Clicks on the parts of a PTitleBarView. Each has an empty default, so a screen implements only
 * the ones it uses.
 */
public interface TitleBarListener {

    /**
     * A method added here with a default body does not break existing listeners.
     */
    default void onBackClick() {
    }

    default void onTitleClick() {
    }

    default void onRightClick() {
    }

    default void onRightSecondIconClick() {
    }

    default void onRightCustomClick() {
    }

    default void onSelectChanged(boolean isChecked) {
    }
}
