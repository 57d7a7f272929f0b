/*
 * Binds one expandable group header in the media list: a title, a subtitle, the formatted size of
 * the selected children, a select-all checkbox, an expand arrow and, in view mode 1, an app icon.
 * initView wires the row tap to toggleExpand and the checkbox tap to the item listener. It also
 * subscribes to CleanStatusEvent on the main thread, so later selection changes update the size
 * and checkbox without a rebind. bindData stores count, totalSize and packageName, which the event
 * filter then reads, and the subscription lasts until dispose() is called.
 */
package com.cylerix.android.keepbooster.adapter.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.expandable.GroupItemBase;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.cylerix.android.keepbooster.command.CleanStatusEvent;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.CleanUnitUtil;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

public class AppGroupHolder extends GroupItemBase {
    private View rootView;
    private ImageView checkBox;
    private TextView titleText;
    private TextView subtitleText;
    private TextView sizeText;
    private ImageView arrowIcon;
    private ImageView appIcon;
    /**
     * Set through setOnItemClickListener; the checkbox handler calls it with no null check, so it
     * must be set before the first tap.
     */
    private BaseItemAdapter.OnItemClickListener listener;
    /**
     * Holds MediaGroup.getTime() from bindData; the checkbox shows selected when the selected size
     * equals this value.
     */
    private long totalSize;
    private long selectedSize;
    private int viewMode;
    private String packageName;
    private int type;
    /**
     * Holds MediaGroup.getType() from bindData; it is passed as the third argument of checkbox
     * clicks and, for type 0 events, must equal event.mode.
     */
    private int count;
    // 更改选择的状态
    private io.reactivex.disposables.Disposable disposable;

    public AppGroupHolder(int viewMode) {
        this.viewMode = viewMode;
    }

    public AppGroupHolder(int viewMode, int type) {
        this.viewMode = viewMode;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_media_group;
    }

    @Override
    public void initView(View v) {
        rootView = v;
        v.setOnClickListener((view) -> {
            toggleExpand();
        });
        titleText = v.findViewById(R.id.title_text);
        arrowIcon = v.findViewById(R.id.arrow_img);
        subtitleText = v.findViewById(R.id.subtitle_text);
        checkBox = v.findViewById(R.id.checkbox);
        sizeText = v.findViewById(R.id.group_size_text);
        checkBox.setOnClickListener((view) -> {
            // Fast repeated taps are dropped; otherwise the flipped state is reported together
            // with count, so the listener can apply it to this group.
            if (!ClickUtils.isFastClick()) {
                checkBox.setSelected(!checkBox.isSelected());
                listener.onItemClick(rootView, checkBox.isSelected(), count);
            }
        });
        appIcon = v.findViewById(R.id.group_app_icon);

        // Subscribed once per holder here rather than in bindData, so a recycled holder keeps a
        // single subscription and matches events against the count and packageName of its latest
        // bind. The error callback drops failures and the last argument requests events without
        // limit.
        disposable = EventBus.getInstance().observe(CleanStatusEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((event) -> {
            int type = event.type;
            int gType = event.extra;
            // The local type shadows the field: it holds event.type and is compared with viewMode,
            // while this.type is compared with event.extra.
            if (type != viewMode || gType != this.type) {
                return;
            }
            // -2 addresses every group; a size of -1 resets the selection
            if ((type == 0 && event.mode == count) || (type == 1 && !TextUtils.isEmpty(event.name) && event.name.equals(packageName))
                    || event.mode == -2) {
                if (event.id != -1L) {
                    selectedSize = event.id;
                    String sizeStr = CleanUnitUtil.formatSize(selectedSize);
                    sizeText.setText(sizeStr);
                    if (0 == selectedSize) {
                        checkBox.setSelected(false);
                    } else {
                        String countStr = subtitleText.getText().toString().trim();
                        // The checkbox is synced only when the trimmed subtitle has more than one
                        // character; otherwise it keeps its earlier state.
                        if (countStr.length() > 1) {
                            checkBox.setSelected(selectedSize == totalSize);
                        }
                    }

                } else {
                    if (checkBox != null) {
                        selectedSize = 0;
                        sizeText.setText(CleanUnitUtil.formatSize(0L));
                        checkBox.setSelected(false);
                    }
                }

            }

        }, IgnoreErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);

    }

    @Override
    public void release() {
    }

    @Override
    public void bindData(Object t, int position, int index) {
        super.bindData(t, position, index);
        // The arrow is reset from the node state on every bind, because a recycled row may still
        // show another group's arrow.
        onExpandChanged(getGroupNode().isExpanded());
        MediaGroup mediaGroup = (MediaGroup) t;
        count = mediaGroup.getType();
        titleText.setText(mediaGroup.getTitle());
        // Sums the sizes of children marked isSelect. With children of 100 (selected) and 50 (not)
        // and a totalSize of 150, the size reads 100 and the checkbox stays clear. With no
        // children and a totalSize of 0, the checkbox shows selected.
        long selected = 0;
        for (Media media : mediaGroup.getChildren()) {
            if (media.isSelect) {
                selected += media.size;
            }

        }
        sizeText.setText(WidgetUtilsKt.formatFileSize(selected));
        totalSize = mediaGroup.getTime();
        subtitleText.setText(mediaGroup.getSubtitle());
        checkBox.setSelected(selected == totalSize);
        // The group path is kept as packageName for matching type 1 events, and is also set as the
        // row's tag.
        rootView.setTag(packageName = mediaGroup.getPath());
        if (viewMode == 1) {
            appIcon.setVisibility(View.VISIBLE);
            AppIconMediaHolder.loadAppIcon(appIcon, mediaGroup.getPath(), 4);
        } else {
            appIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExpandChanged(boolean isExpand) {
        arrowIcon.setImageResource(isExpand ? R.drawable.svg_app_folder_arrow_up : R.drawable.svg_app_folder_arrow);
    }

    @Override
    public void setOnItemClickListener(BaseItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * release() does not touch the event subscription; this method is what ends it.
     */
    public void dispose() {
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
