/*
 * Binds notification sections to list rows. Header rows only call an overridable hook, and ad rows
 * hide both ad containers. Notification rows show a title, a summary, a time label chosen by how
 * long ago the notification arrived, and an icon. A non-empty icon string is loaded as an image
 * file through Glide. Otherwise the app icon for the notification's package is used, looked up
 * through iconCache, and Glide draws it into the view with 4 dp rounded corners.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.model.NotificationInfo;
import com.cylerix.android.keepbooster.data.model.NotificationSection;
import com.cylerix.android.keepbooster.util.AppUtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseSecAndSwipeAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotificationInfoAdapter extends BaseSecAndSwipeAdapter<NotificationSection, BaseViewHolder> {
    /**
     * Maps a package name to a weakly held app icon. The garbage collector may clear an entry's
     * drawable at any time, so every lookup must handle a null result. clearCache empties the
     * whole map.
     */
    private Map<String, WeakReference<Drawable>> iconCache = new HashMap<>();

    public void clearCache() {
        iconCache.clear();
    }

    @Override
    public void setNewData(List<NotificationSection> data) {
        super.setNewData(data);
    }

    public NotificationInfoAdapter(List<NotificationSection> data, boolean flag) {
        // Header rows use the head layout and all other rows use the manage item layout.
        super(R.layout.item_notification_head, R.layout.item_notification_manage, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NotificationSection item) {
        NotificationSection entity = (NotificationSection) item;
        // Runs on every header bind. It does nothing here, so a subclass can override
        // onHeaderBound to react.
        onHeaderBound();
    }

    protected void onHeaderBound() {
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationSection item) {
        if (item != null) {
            // Ad rows get no content; both ad containers are set to GONE so the row takes no
            // visible space.
            if (item.isAd()) {
                ViewGroup headAdLayout = helper.getView(R.id.fl_ad_container);
                ViewGroup adLayout = helper.getView(R.id.view_ad_layout);
                headAdLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
            } else {
                NotificationSection section = (NotificationSection) item;
                NotificationInfo entity = (NotificationInfo)section.t;
                if (section != null && entity != null) {
                    // Elapsed milliseconds since the notification's timestamp. A timestamp in the
                    // future gives a negative value, which falls into the "just now" branch.
                    long time = System.currentTimeMillis() - entity.getTime();
                    helper.setText(R.id.item_title, entity.getTitle());
                    helper.setText(R.id.item_summary, entity.getText());
                    // The ranges are strict: 90,000 ms shows HH:mm, and 108,000,000 ms (30 hours)
                    // shows "yesterday". An elapsed time of exactly 60,000 or exactly 86,400,000
                    // ms matches no earlier branch and gets the yy-MM-dd date.
                    if (time < 60000) {
                        helper.setText(R.id.item_time, R.string.just_now);
                    } else if (time > 60000 && time < 24 * 60 * 60 * 1000) {
                        long timestamp = entity.getTime();
                        Date date = new Date(timestamp);
                        // Locale.ENGLISH keeps the digits and separators the same whatever the
                        // device locale is.
                        helper.setText(R.id.item_time, new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date));
                    } else if (time > 24 * 60 * 60 * 1000 && time < 48 * 60 * 60 * 1000) {
                        helper.setText(R.id.item_time, R.string.yesterday);
                    } else {
                        long timestamp = entity.getTime();
                        Date date = new Date(timestamp);
                        helper.setText(R.id.item_time, new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH).format(date));
                    }
                    ImageView imageView = helper.getView(R.id.item_icon);
                    // A non-empty icon value is treated as a file path and loaded as a
                    // center-cropped bitmap with rounded corners.
                    if (!TextUtils.isEmpty(entity.getIcon())) {
                        try {
                            File avatarFile = new File(entity.getIcon());
                            // 4 dp converted to pixels for this screen's density, used as the
                            // corner radius.
                            int dpPic = AdDataUtil.dpToPx(imageView.getContext(), 4.0F);
                            try {
                                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(dpPic));
                                ((RequestBuilder) Glide.with(imageView).asBitmap().centerCrop()).load(avatarFile).apply(options).into(imageView);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no icon path, the icon comes from the installed app named by the
                        // package.
                        String packageName = entity.getPackageName();
                        Drawable drawable = null;
                        WeakReference<Drawable> refer = iconCache.get(packageName);
                        if (refer != null) {
                            drawable = refer.get();
                        }
                        // Reloads the icon when it was never cached or its weak reference has been
                        // cleared, then caches a fresh reference. If getAppIcon throws, drawable
                        // stays null and that null goes to Glide.
                        if (drawable == null) {
                            try {
                                drawable = AppUtilsKt.getAppIcon(packageName, mContext);
                                refer = new WeakReference<>(drawable);
                                iconCache.put(packageName, refer);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Context context = imageView.getContext();
                        int dpPic = AdDataUtil.dpToPx(imageView.getContext(), 4.0F);
                        try {
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(dpPic));
                            try {
                                // Asks for center crop before the rounded corners, so this branch
                                // crops the same way as the file-path branch. A failure here is
                                // printed and the load still runs.
                                options.transform(new CenterCrop(), new RoundedCorners(dpPic));
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            Glide.with(context).load(drawable).apply(options).into(imageView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
