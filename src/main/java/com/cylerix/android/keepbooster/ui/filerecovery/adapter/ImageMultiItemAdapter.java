/*
 * Binds a mixed RecyclerView list of date headers, image tiles, video tiles and audio rows for the
 * file recovery screen. The constructor maps item types 1 to 4 to layouts, the base adapter picks
 * a layout from each item's getItemType, and convert fills in the matching views. Image and video
 * tiles are sized to a third of the screen width less a margin, video tiles show a formatted
 * duration, and header rows show a relative or formatted date built by getRelativeDateText. Taps
 * on each row's check area go to the optional clickListener, which the caller assigns after
 * construction.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.filerecovery.bean.HeadBean;
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashAudioBean;
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean;
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashVedioBean;
import com.cylerix.android.keepbooster.ui.filerecovery.util.FileSizeFormatter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.TimeUtils;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

public class ImageMultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Receives the tap callbacks for every row type; while it is null taps do nothing, because
     * each click handler checks it before calling.
     */
    public ItemClickListener clickListener;

    /**
     * One callback per row type, each given the holder that was bound and the bean shown in that
     * row.
     */
    public interface ItemClickListener {
        void onAudioClick(BaseViewHolder baseViewHolder, TrashAudioBean trashAudioBean);

        void onImageClick(BaseViewHolder baseViewHolder, TrashImageBean trashImageBean);

        void onVideoClick(BaseViewHolder baseViewHolder, TrashVedioBean trashVedioBean);
    }

    /**
     * The numbers here must match the beans' getItemType values: HeadBean returns 1,
     * TrashImageBean 2 and TrashAudioBean 4, and type 3 is bound as TrashVedioBean in convert.
     */
    public ImageMultiItemAdapter(List<MultiItemEntity> data) {
        super(data);
        new HashSet<>();
        addItemType(1, R.layout.item_trash_head);
        addItemType(2, R.layout.item_trash_image);
        addItemType(3, R.layout.item_trash_video);
        addItemType(4, R.layout.item_trash_music);
    }

    /**
     * Chooses the branch from the holder's view type rather than from the item's class, then reads
     * the bean's fields to fill that layout.
     */
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        helper.getItemViewType();
        switch (helper.getItemViewType()) {
            case 1:
                // A header gets a date only when modifyTime is positive; the relative label wins,
                // TimeUtils.formatDate is the fallback, and if both are empty tv_date is not
                // written.
                if (item instanceof HeadBean) {
                    try {
                        long modifyTime = ((HeadBean) item).modifyTime;
                        if (modifyTime > 0) {
                            String headDate = getRelativeDateText(modifyTime, this.mContext);
                            if (TextUtils.isEmpty(headDate)) {
                                headDate = TimeUtils.formatDate(modifyTime);
                                if (!TextUtils.isEmpty(headDate)) {
                                    helper.setText(R.id.tv_date, headDate);
                                    return;
                                }
                                return;
                            }
                            helper.setText(R.id.tv_date, headDate);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 2:
                ViewGroup.LayoutParams params = helper.getView(R.id.iv_icon).getLayoutParams();
                // Three square tiles per row: with a screen width of 1080 and dpToPx(30) returning
                // 90, each side is (1080 - 90) / 3 = 330 pixels.
                int tileSize = (DeviceUtils.getScreenWidth(null) - DeviceUtils.dpToPx(30.0f)) / 3;
                params.width = tileSize;
                params.height = tileSize;
                if (item instanceof TrashImageBean) {
                    final TrashImageBean fb = (TrashImageBean) item;
                    String path = fb.filePath;
                    ImageView im = (ImageView) helper.getView(R.id.iv_icon);
                    // The picture is loaded from the file's own path, not from a separate
                    // thumbnail.
                    DeviceUtils.loadImageUrlPlain(this.mContext, path, im);
                    long size = fb.fileSize;
                    // The size text is written only for positive sizes; zero or negative sizes
                    // leave tv_size untouched.
                    if (size > 0) {
                        helper.setText(R.id.tv_size, FileSizeFormatter.formatFileSize(size));
                    }
                    // setOnClickListener replaces any listener left on a recycled view, so each
                    // bind attaches one handler tied to this row's holder and bean.
                    helper.getView(R.id.rl_check).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Taps for which ClickUtils.isFastClick returns true are dropped
                            // before the callback.
                            if (!ClickUtils.isFastClick()) {
                                fb.toString();
                                if (ImageMultiItemAdapter.this.clickListener != null) {
                                    ImageMultiItemAdapter.this.clickListener.onImageClick(helper, fb);
                                }
                            }
                        }
                    });
                    break;
                }
                break;
            case 3:
                // Video tiles use the same square size as image tiles.
                ViewGroup.LayoutParams param = ((ImageView) helper.getView(R.id.iv_icon)).getLayoutParams();
                int pw = (DeviceUtils.getScreenWidth(null) - DeviceUtils.dpToPx(30.0f)) / 3;
                param.width = pw;
                param.height = pw;
                if (item instanceof TrashVedioBean) {
                    final TrashVedioBean tvb = (TrashVedioBean) item;
                    String vpath = tvb.filePath;
                    ImageView vim = (ImageView) helper.getView(R.id.iv_icon);
                    // With an empty path neither the duration nor the thumbnail is set, but the
                    // click handler below is still attached.
                    if (!TextUtils.isEmpty(vpath)) {
                        // A duration of zero leaves tv_size as it is.
                        int durationSeconds = WidgetUtilsKt.getVideoDurationSeconds(vpath);
                        if (durationSeconds != 0) {
                            // split into days, hours, minutes and seconds, shown as [dd:][hh:]mm:ss
                            long seconds = durationSeconds;
                            // Example: 3725 seconds gives 0 days, 1 hour, 2 minutes and 5 seconds,
                            // so the text is 01:02:05; 45 seconds gives 00:45, because zero days
                            // and hours are left out while minutes and seconds always appear.
                            long days = seconds / 86400;
                            seconds -= days * 86400;
                            long hours = seconds / 3600;
                            seconds -= hours * 3600;
                            long minutes = seconds / 60;
                            seconds -= minutes * 60;
                            String du;
                            // Only reachable when the value is an exact multiple of a day, such as
                            // 86400, because durationSeconds is not zero here; the label "0:01" is then used and
                            // the days are dropped.
                            if (minutes == 0 && seconds == 0 && hours == 0) {
                                du = "0:01";
                            } else {
                                StringBuffer buffer = new StringBuffer();
                                // Days and hours from 1 to 9 get a leading zero; 10 or more are
                                // written as they are, so 12 days begin the text with 12:.
                                if (days >= 1 && days <= 9) {
                                    buffer.append("0" + days + ":");
                                } else if (days >= 10) {
                                    buffer.append(days + ":");
                                }
                                if (hours >= 1 && hours <= 9) {
                                    buffer.append("0" + hours + ":");
                                } else if (hours >= 10) {
                                    buffer.append(hours + ":");
                                }
                                if (minutes >= 1 && minutes <= 9) {
                                    buffer.append("0" + minutes + ":");
                                } else if (minutes >= 10) {
                                    buffer.append(minutes + ":");
                                } else {
                                    buffer.append("00:");
                                }
                                if (seconds >= 1 && seconds <= 9) {
                                    buffer.append("0" + seconds);
                                } else if (seconds >= 10) {
                                    buffer.append(String.valueOf(seconds));
                                } else {
                                    buffer.append("00");
                                }
                                du = buffer.toString();
                            }
                            helper.setText(R.id.tv_size, du);
                        }
                        // The video thumbnail comes from thumbFilePath rather than filePath, and
                        // is loaded only when it is non-empty and the icon view exists.
                        String vPath = tvb.thumbFilePath;
                        if (!TextUtils.isEmpty(vPath) && vim != null) {
                            DeviceUtils.loadImageUrlPlain(this.mContext, vPath, vim);
                        }
                    }
                    helper.getView(R.id.rl_video_check).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                tvb.toString();
                                if (ImageMultiItemAdapter.this.clickListener != null) {
                                    ImageMultiItemAdapter.this.clickListener.onVideoClick(helper, tvb);
                                }
                            }
                        }
                    });
                }
                break;
            case 4:
                // Audio rows get no tile sizing; size and name are each written only when present.
                final TrashAudioBean ab = (TrashAudioBean) item;
                long asize = ab.fileSize;
                if (asize > 0) {
                    helper.setText(R.id.tv_size, FileSizeFormatter.formatFileSize(asize));
                }
                if (!TextUtils.isEmpty(ab.name)) {
                    helper.setText(R.id.tv_name, ab.name);
                }
                // Same pattern as the other tiles: one handler per bind, fast taps dropped, and
                // nothing called while clickListener is null.
                helper.getView(R.id.rl_audio_check).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            ab.toString();
                            if (ImageMultiItemAdapter.this.clickListener != null) {
                                ImageMultiItemAdapter.this.clickListener.onAudioClick(helper, ab);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns one label for dates on the current calendar day or later, another for the day
     * before, and an empty string for older dates, a null context or a parse error; the header
     * branch then falls back to TimeUtils.formatDate.
     */
    public static String getRelativeDateText(long longTime, Context context) {
        if (context == null) {
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(longTime);
        Date lastDate;
        try {
            // Formatting and parsing back with yyyy-MM-dd truncates both times to local midnight,
            // so diff counts calendar days, not 24-hour spans: a file at 23:50 yesterday checked
            // at 00:10 today gives diff 1 though only 20 minutes have passed.
            lastDate = sf.parse(sf.format(date));
            Date nowDate = sf.parse(sf.format(new Date()));
            long diff = (nowDate.getTime() - lastDate.getTime()) / 86400000;
            // Any diff below 1 qualifies, including negative values, so a time later than today
            // also gets the first label.
            boolean isBeforeToday = diff < 1;
            boolean isYesterday = diff == 1;
            if (isBeforeToday) {
                return context.getString(R.string.Tap_recommendationreason10);
            }
            if (isYesterday) {
                return context.getString(R.string.Clean_Clean_Uninstall_Yesterday);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
