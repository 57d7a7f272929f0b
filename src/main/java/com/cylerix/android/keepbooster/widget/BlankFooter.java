/*
 * Footer for a pull-to-refresh layout that keeps the classic arrow, progress and title behaviour
 * of its base class but uses its own layout. The constructor inflates that layout and binds the
 * base class's view fields. Finishing returns no hold time.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepbooster.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 空白底部视图
 */
public class BlankFooter extends ClassicsAbstract<BlankFooter>
        implements RefreshFooter {

    public BlankFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.layout_footer_widget, this);
        // The inflated layout must contain views with ids progress, progress2 and text, because
        // the base class drives these fields.
        mArrowView = (ImageView) findViewById(R.id.progress);
        mProgressView = (ImageView) findViewById(R.id.progress2);
        mTitleText = (TextView) findViewById(R.id.text);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Super still updates the views. Returning 0 in place of its delay lets the refresh layout
        // finish at once.
        super.onFinish(refreshLayout,success);
        return 0;
    }

}
