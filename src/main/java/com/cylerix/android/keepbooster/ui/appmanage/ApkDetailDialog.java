/*
 * Builds a CommonDialog2 that shows one APK's version name, formatted size and file path, and
 * passes clicks on its uninstall button to a ViewLongClickListener. The constructor inflates the
 * layout and fills every view, so show() only displays the finished dialog.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.model.ApkInfo;
import com.pelrivik.android.base.common.listener.ViewLongClickListener;
import com.pelrivik.android.base.dialog.CommonDialog2;
import com.pelrivik.android.base.utils.CleanUnitUtil;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.stats.CleanUnit;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

public class ApkDetailDialog implements View.OnClickListener {
    private Dialog dialog;
    private ViewLongClickListener listener;
    private TextView uninstallButton;
    private TextView versionText;
    private TextView sizeText;
    private TextView pathText;

    public ApkDetailDialog(Context context, ApkInfo apkInfo, ViewLongClickListener viewLongClickListener) {
        this.listener = viewLongClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_apk_detail, null);
        this.uninstallButton = (TextView) view.findViewById(R.id.uninstall);
        this.uninstallButton.setOnClickListener(this);
        // The uninstall button is hidden when ApkInfo reports the package as installed, so the
        // listener can be reached only for entries whose isInstalled() is false.
        if (apkInfo.isInstalled()) {
            this.uninstallButton.setVisibility(View.GONE);
        }
        this.versionText = (TextView) view.findViewById(R.id.version);
        this.versionText.setText(apkInfo.getAppVersionName());
        this.sizeText = (TextView) view.findViewById(R.id.size);
        // The byte size is converted to a CleanUnit, and its formatted number and unit label are
        // joined with no separator between them.
        CleanUnit storageSize = CleanUnitUtil.getStorageSize(apkInfo.getSize());
        TextView textView = this.sizeText;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(WidgetUtilsKt.formatStorageNumber(storageSize));
        stringBuilder.append(storageSize.label);
        textView.setText(stringBuilder.toString());
        this.pathText = (TextView) view.findViewById(R.id.tv_path);
        this.pathText.setText(apkInfo.getPath());
        CommonDialog2.Builder builder = new CommonDialog2.Builder(context);
        builder.setContentView(view);
        this.dialog = builder.create();
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils counts as fast repeats are dropped, so a double tap cannot fire
        // the listener twice.
        if (!ClickUtils.isFastClick()) {
            if (view == this.uninstallButton) {
                // The dialog is dismissed before the listener runs. With a null listener the click
                // only closes the dialog. The listener receives the clicked button as its view.
                this.dialog.dismiss();
                if (this.listener != null) {
                    this.listener.onLongClick(view);
                }
            }
        }
    }
}
