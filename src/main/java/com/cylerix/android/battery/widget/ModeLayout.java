/*
 * A vertical list of selectable mode rows. setModes builds one ModeView per ModeTabItem, tags it
 * with the item and routes its clicks here, and onClick passes the tagged item to the listener.
 * setCurrentTab moves the selected state from the previously selected child to the child at the
 * given index.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrivik.android.base.utils.ClickUtils;

import java.util.ArrayList;

public class ModeLayout extends LinearLayout implements View.OnClickListener {
    private OnModeSelectListener listener;
    private int tabCount;
    private View currentView;

    public ModeLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public interface OnModeSelectListener {
        void onModeSelected(ModeTabItem item);
    }

    /**
     * Rows are appended, not replaced. An empty or null list adds nothing and leaves tabCount
     * unchanged, though the listener is still stored. All rows share one LayoutParams object, and
     * the null checks cover a ModeView whose inflation failed.
     */
    public void setModes(ArrayList<ModeTabItem> modeModels, OnModeSelectListener listener) {
        this.listener = listener;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (modeModels != null && modeModels.size() > 0) {
            tabCount = modeModels.size();
            for (int i = 0; i < modeModels.size(); i++) {
                ModeView modeView = new ModeView(getContext());
                modeView.setOnClickListener(this);
                modeView.setTag(modeModels.get(i));

                ModeTabItem modeModel = modeModels.get(i);
                if (modeView.iconView != null) {
                    modeView.iconView.setImageResource(modeModel.iconRes);
                }
                if (modeView.titleView != null) {
                    modeView.titleView.setText(modeModel.titleRes);
                }
                if (modeView.descView != null) {
                    modeView.descView.setText(modeModel.descRes);
                }

                addView(modeView, params);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils reports as too fast are dropped without notifying the listener.
        if (ClickUtils.isFastClick()) {
            return;
        }

        listener.onModeSelected((ModeTabItem) view.getTag());
    }

    /**
     * An index outside 0..tabCount-1 is ignored, and choosing the child that is already current
     * does nothing. Otherwise the new child is selected before the old one is cleared.
     */
    public void setCurrentTab(int currentTab) {
        if (currentTab < tabCount && currentTab >= 0) {
            View view = getChildAt(currentTab);
            if (currentView != view) {
                view.setSelected(true);
                if (currentView != null) {
                    currentView.setSelected(false);
                }

                currentView = view;
            }
        }

    }

    public ModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
