/*
 * Binds one cell of a three-column media grid: a thumbnail, a video marker, the file size, a
 * favourite marker, a selection image and, outside view mode 1, the owning app's icon. The static
 * helpers are shared with AppGroupHolder. getAppIcon resolves an icon drawable through a
 * weak-reference memory cache, then AppInstallReceiver, then PackageManager. loadAppIcon saves
 * each resolved icon once as a JPEG under the app's files directory and draws a rounded copy into
 * the ImageView. When no drawable can be resolved, it falls back to the saved JPEG.
 */
package com.cylerix.android.keepbooster.adapter.media;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.expandable.ItemDelegate;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.bumptech.glide.Glide;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;
import com.pelrivik.android.base.utils.BitmapUtils;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.DeviceUtils;


import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

public class AppIconMediaHolder extends ItemDelegate {
    /**
     * Folder app_icon in the app's internal files directory; it holds one file per resolved
     * package, named after the package with a .jpg suffix.
     */
    private static final String iconCacheDir = BaseApp.getInstance().getContext().getFilesDir()
            + File.separator + "app_icon";
    /**
     * Shared by every holder. Values are weak references, so the garbage collector may clear an
     * entry, and the icon is then looked up again. Only non-null drawables are put in.
     */
    private static Map<String, WeakReference<Drawable>> iconCache = new HashMap<>();
    private View rootView;
    private View itemRoot;
    private ImageView thumbView;
    private ImageView videoIcon;
    private TextView sizeText;
    private ImageView checkBox;
    private ImageView collectIcon;
    private ImageView appIcon;
    private BaseItemAdapter.OnItemClickListener listener;
    private int viewMode;
    /**
     * Total horizontal margin per cell: 3dp converted to pixels, doubled, then divided by three.
     * If the conversion gives 6px, each cell gets 4.0px, which bindData splits by column.
     */
    private final float itemMargin =
            AdDataUtil.dpToPx(BaseApp.getInstance().getContext(), 3.0F) * 2 * 1.0F / 3.0F;

    public AppIconMediaHolder(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_appicon_media;
    }

    @Override
    public void initView(View convertView) {
        rootView = convertView;
        itemRoot = convertView.findViewById(R.id.container);
        thumbView = convertView.findViewById(R.id.thumb_img);
        videoIcon = convertView.findViewById(R.id.state_img);
        sizeText = convertView.findViewById(R.id.media_size_text);
        checkBox = convertView.findViewById(R.id.state_img_frame);
        collectIcon = convertView.findViewById(R.id.collect_icon);
        appIcon = convertView.findViewById(R.id.app_icon);
    }

    @Override
    public void release() {
    }

    @Override
    public void bindData(Object t, int position, int index) {
        if (t instanceof Media) {
            rootView.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) {
                    // The tag tells the listener which part was tapped: the whole cell gets
                    // TAG_VIEW and the selection image gets TAG_CHECKBOX, and both pass the same
                    // media and position.
                    v.setTag("TAG_VIEW");
                    listener.onItemClick(v, t, position);
                }
            });
            checkBox.setOnClickListener((v) -> {
                if (!ClickUtils.isFastClick()) {
                    v.setTag("TAG_CHECKBOX");
                    listener.onItemClick(v, t, position);
                }
            });
            Media media = (Media) t;
            DeviceUtils.loadImageUrlGlobal(media.path, thumbView);
            // Only videos and images set the marker's visibility; any other media keeps the
            // visibility left from the view's previous binding.
            if (media.isVideo()) {
                videoIcon.setVisibility(View.VISIBLE);
            }

            if (media.isImage()) {
                videoIcon.setVisibility(View.GONE);
            }

            sizeText.setText(WidgetUtilsKt.formatFileSize(media.size));
            collectIcon.setVisibility(media.isCollect ? View.VISIBLE : View.GONE);
            if (media.isSelect) {
                checkBox.setImageResource(R.drawable.item_select_on);
            } else {
                checkBox.setImageResource(R.drawable.item_select_false);
            }
            // Outside view mode 1 the app icon is shown with a 6dp corner radius; in mode 1 its
            // visibility is left as it was.
            if (viewMode != 1) {
                appIcon.setVisibility(View.VISIBLE);
                loadAppIcon(appIcon, media.pkgName, 6);
            }
            // Split the gap between the three grid columns
            int columnIndex = index % 3;
            try {
                ViewGroup.MarginLayoutParams itemLayoutParams =
                        (GridLayoutManager.LayoutParams) itemRoot.getLayoutParams();
                // Left plus right margin equals itemMargin in every column, so the three cells
                // keep the same width. With itemMargin 4 and index 7 (column 1), each side gets 2;
                // column 0 gets 0 and 4, and column 2 gets 4 and 0.
                if (columnIndex == 0) {
                    itemLayoutParams.leftMargin = 0;
                    itemLayoutParams.rightMargin = (int) itemMargin;
                } else if (columnIndex == 1) {
                    itemLayoutParams.leftMargin = itemLayoutParams.rightMargin = (int) (itemMargin / 2);
                } else if (columnIndex == 2) {
                    itemLayoutParams.leftMargin = (int) itemMargin;
                    itemLayoutParams.rightMargin = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setOnItemClickListener(BaseItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * roundRadius is in dp. When a drawable is found, the ImageView shows the rounded bitmap built
     * from it. The saved file is read only when the lookup yields null, and it is shown through
     * Glide with center crop and no rounding. Without either, the ImageView keeps its current
     * image.
     */
    public static void loadAppIcon(ImageView appIcon, String pkgName, int roundRadius) {
        Bitmap icon = null;
        Drawable drawable = null;
        try {
            //桌面图标加载
            drawable = getAppIcon(BaseApp.getInstance().getContext().getPackageManager(), pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (drawable != null) {
            Bitmap iconBitmap = BitmapUtils.drawableToBitmap(drawable);
            // Cache the icon as a JPEG file for later loads
            if (iconBitmap != null && !iconBitmap.isRecycled() && !TextUtils.isEmpty(pkgName)) {
                String iconPath =
                        iconCacheDir + File.separator + pkgName + ".jpg";
                File imgFile = new File(iconPath);
                // The file is written only when absent, so an icon saved earlier is never
                // overwritten; 100 is the highest JPEG quality setting.
                if (!imgFile.exists()) {
                    File iconDir = new File(iconCacheDir);
                    // mkdirs runs only when the folder is missing; if it fails, nothing is saved,
                    // but the icon is still drawn below.
                    if (iconDir.exists() || iconDir.mkdirs()) {
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(imgFile);
                            iconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            if (iconBitmap != null) {
                // A new bitmap of the same size and config is painted through a BitmapShader of
                // the icon with a round rectangle, so the copy holds only the pixels inside the
                // rounded outline.
                icon = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(),
                        iconBitmap.getConfig());
                Canvas canvas = new Canvas(icon);
                Paint paint = new Paint();
                BitmapShader bitmapShader = new BitmapShader(iconBitmap, Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP);
                paint.setShader(bitmapShader);
                paint.setAntiAlias(true);
                RectF rect = new RectF(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
                float px = DeviceUtils.dpToPx(roundRadius);
                canvas.drawRoundRect(rect, px, px, paint);
            }
            if (icon != null) {
                appIcon.setImageBitmap(icon);
            }
        } else if (!TextUtils.isEmpty(pkgName)) {
            String iconPath = iconCacheDir + File.separator + pkgName + ".jpg";
            File imgFile = new File(iconPath);
            if (imgFile.exists()) {
                try {
                    Glide.with(appIcon).asBitmap().centerCrop()
                            .load(imgFile).into(appIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Lookup order is the live cache entry, then AppInstallReceiver.getAppIcon, then the package's
     * own resources at applicationInfo.icon. Each failure is printed and yields null. A null
     * result is not cached, so the next call repeats the whole lookup.
     */
    public static Drawable getAppIcon(PackageManager packageManager, String pkg) {
        WeakReference<Drawable> drawableWeakReference = iconCache.get(pkg);
        Drawable drawable = null;
        if (drawableWeakReference != null) {
            drawable = drawableWeakReference.get();
            if (drawable != null) {
                return drawable;
            }
        }

        try {
            if (drawable == null) {
                drawable = AppInstallReceiver.getAppIcon(pkg);
            }

            if (drawable == null) {
                // getPackageInfo throws for a package that is not installed; the outer catch turns
                // that into a null result.
                PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
                if (packageInfo == null) {
                    return null;
                }
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo == null) {
                    return null;
                }
                Resources resources = packageManager.getResourcesForApplication(pkg);
                if (resources != null) {
                    int iconId = applicationInfo.icon;
                    // A failure loading the icon resource only leaves drawable null, so the method
                    // returns null and caches nothing.
                    try {
                        //获取图标
                        drawable = resources.getDrawable(iconId);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (drawable != null) {
            iconCache.put(pkg, new WeakReference<>(drawable));
        }

        return drawable;
    }
}
