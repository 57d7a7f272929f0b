/*
 * Binds the layout_security_scan layout, rooted in a ScrollView, to typed fields for a scan
 * animation, two pairs of progress bars, check icons and several texts. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves fourteen child ids in a fixed order
 * and returns the holder only when every lookup succeeds. The first missing id ends the chain with
 * a NullPointerException naming it. llSecurityScan is the root itself, so the fifteen public
 * fields cover fourteen children plus the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.android.skyunion.baseui.widget.SquareLine;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.security.SecurityScanAnimView;

public final class LayoutSecurityScanBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView ivUpdateKavOk;

    @NonNull
    public final AppCompatImageView ivVirusOk;

    /**
     * This is the same ScrollView as rootView: bind casts the root once and passes it for both
     * parameters.
     */
    @NonNull
    public final ScrollView llSecurityScan;

    @NonNull
    public final SecurityScanAnimView lottieScan;

    /**
     * pbUpdateKav and progressBarUpdateKav are bound to different ids, pb_update_kav and
     * progress_bar_update_kav, so they are two separate ProgressBar instances. The same holds for
     * pbVirus and progressBarVirus.
     */
    @NonNull
    public final ProgressBar pbUpdateKav;

    @NonNull
    public final ProgressBar pbVirus;

    @NonNull
    public final ProgressBar progressBarUpdateKav;

    @NonNull
    public final ProgressBar progressBarVirus;

    /**
     * This field is private and is returned by getRoot() typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final SquareLine squareLine;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvKavLogo;

    @NonNull
    public final SemiBoldTextView tvRiskCount;

    @NonNull
    public final TextView tvUpdateKav;

    @NonNull
    public final TextView tvVirus;

    private LayoutSecurityScanBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView ivUpdateKavOk, @NonNull AppCompatImageView ivVirusOk, @NonNull ScrollView llSecurityScan, @NonNull SecurityScanAnimView lottieScan, @NonNull ProgressBar pbUpdateKav, @NonNull ProgressBar pbVirus, @NonNull ProgressBar progressBarUpdateKav, @NonNull ProgressBar progressBarVirus, @NonNull SquareLine squareLine, @NonNull TextView tvDefault, @NonNull TextView tvJump, @NonNull TextView tvKavLogo, @NonNull SemiBoldTextView tvRiskCount, @NonNull TextView tvUpdateKav, @NonNull TextView tvVirus) {
        this.rootView = rootView;
        this.ivUpdateKavOk = ivUpdateKavOk;
        this.ivVirusOk = ivVirusOk;
        this.llSecurityScan = llSecurityScan;
        this.lottieScan = lottieScan;
        this.pbUpdateKav = pbUpdateKav;
        this.pbVirus = pbVirus;
        this.progressBarUpdateKav = progressBarUpdateKav;
        this.progressBarVirus = progressBarVirus;
        this.squareLine = squareLine;
        this.tvDefault = tvDefault;
        this.tvJump = tvJump;
        this.tvKavLogo = tvKavLogo;
        this.tvRiskCount = tvRiskCount;
        this.tvUpdateKav = tvUpdateKav;
        this.tvVirus = tvVirus;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSecurityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout_* attributes produce no layout params, so
        // whoever adds the view sets them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSecurityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point, and the root is added below when
        // attachToParent is true. That case needs a non-null parent, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.layout_security_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSecurityScanBinding bind(@NonNull View rootView) {
        // i is set before each lookup so the throw below can name the view that failed. For
        // example, if square_line is absent, the lookups for iv_update_kav_ok through
        // progress_bar_virus succeed, i equals R.id.square_line, and every later lookup is
        // skipped.
        int i = R.id.iv_update_kav_ok;
        AppCompatImageView ivUpdateKavOk = (AppCompatImageView) rootView.findViewById(R.id.iv_update_kav_ok);
        if (ivUpdateKavOk != null) {
            i = R.id.iv_virus_ok;
            AppCompatImageView ivVirusOk = (AppCompatImageView) rootView.findViewById(R.id.iv_virus_ok);
            if (ivVirusOk != null) {
                // The root is cast to ScrollView after the two icon lookups. A root of another
                // type throws ClassCastException here, before lottie_scan is sought.
                ScrollView llSecurityScan = (ScrollView) rootView;
                i = R.id.lottie_scan;
                SecurityScanAnimView lottieScan = (SecurityScanAnimView) rootView.findViewById(R.id.lottie_scan);
                if (lottieScan != null) {
                    i = R.id.pb_update_kav;
                    ProgressBar pbUpdateKav = (ProgressBar) rootView.findViewById(R.id.pb_update_kav);
                    if (pbUpdateKav != null) {
                        i = R.id.pb_virus;
                        ProgressBar pbVirus = (ProgressBar) rootView.findViewById(R.id.pb_virus);
                        if (pbVirus != null) {
                            i = R.id.progress_bar_update_kav;
                            ProgressBar progressBarUpdateKav = (ProgressBar) rootView.findViewById(R.id.progress_bar_update_kav);
                            if (progressBarUpdateKav != null) {
                                i = R.id.progress_bar_virus;
                                ProgressBar progressBarVirus = (ProgressBar) rootView.findViewById(R.id.progress_bar_virus);
                                if (progressBarVirus != null) {
                                    i = R.id.square_line;
                                    SquareLine squareLine = (SquareLine) rootView.findViewById(R.id.square_line);
                                    if (squareLine != null) {
                                        i = R.id.tv_default;
                                        TextView tvDefault = (TextView) rootView.findViewById(R.id.tv_default);
                                        if (tvDefault != null) {
                                            i = R.id.tv_jump;
                                            TextView tvJump = (TextView) rootView.findViewById(R.id.tv_jump);
                                            if (tvJump != null) {
                                                i = R.id.tv_kav_logo;
                                                TextView tvKavLogo = (TextView) rootView.findViewById(R.id.tv_kav_logo);
                                                if (tvKavLogo != null) {
                                                    i = R.id.tv_risk_count;
                                                    // This cast requires the tv_risk_count view to be a
                                                    // SemiBoldTextView. A plain TextView under this id
                                                    // would throw ClassCastException, not the
                                                    // missing-view error.
                                                    SemiBoldTextView tvRiskCount = (SemiBoldTextView) rootView.findViewById(R.id.tv_risk_count);
                                                    if (tvRiskCount != null) {
                                                        i = R.id.tv_update_kav;
                                                        TextView tvUpdateKav = (TextView) rootView.findViewById(R.id.tv_update_kav);
                                                        if (tvUpdateKav != null) {
                                                            i = R.id.tv_virus;
                                                            TextView tvVirus = (TextView) rootView.findViewById(R.id.tv_virus);
                                                            if (tvVirus != null) {
                                                                // llSecurityScan is passed as both rootView and
                                                                // llSecurityScan. The sixteen arguments must follow
                                                                // the constructor's order, because many of them
                                                                // share the ProgressBar or TextView type and a swap
                                                                // would still compile.
                                                                return new LayoutSecurityScanBinding(llSecurityScan, ivUpdateKavOk, ivVirusOk, llSecurityScan, lottieScan, pbUpdateKav, pbVirus, progressBarUpdateKav, progressBarVirus, squareLine, tvDefault, tvJump, tvKavLogo, tvRiskCount, tvUpdateKav, tvVirus);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i is the id of the first lookup that returned null, and getResourceName turns it into
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
