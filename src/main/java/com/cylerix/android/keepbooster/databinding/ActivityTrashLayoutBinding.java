/*
 * Gives typed access to the views of the activity_trash_layout screen. Its RelativeLayout root
 * holds image views, progress bars, linear and relative layouts, a NestedScrollView, a
 * RecyclerView, text views, a TrashScanView and the included layout_top_info subtree. inflate
 * creates the layout detached and passes its root to bind. bind resolves the views by id in one
 * labeled block, uses the root itself as layoutMain and wraps layout_top_info in
 * LayoutTrashListTopInfoBinding. It calls the private constructor only when every lookup has
 * succeeded; the first absent id ends the block and is reported in a NullPointerException.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.android.pelrivik.baseui.widget.TrashScanView;
import com.cylerix.android.keepbooster.R;

public final class ActivityTrashLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adChooseIv;

  @NonNull
  public final ProgressBar adScanPb;

  @NonNull
  public final AppCompatImageView apkChooseIv;

  @NonNull
  public final ProgressBar apkSacnPb;

  @NonNull
  public final AppCompatImageView cacheChooseIv;

  @NonNull
  public final ProgressBar cacheSacnPb;

  @NonNull
  public final TextView funcButton;

  @NonNull
  public final AppCompatImageView icAd;

  @NonNull
  public final AppCompatImageView icApk;

  @NonNull
  public final AppCompatImageView icCache;

  @NonNull
  public final AppCompatImageView icDownload;

  @NonNull
  public final AppCompatImageView icRam;

  @NonNull
  public final LinearLayout layoutFunc;

  /**
   * Not looked up by id: bind assigns the root view here, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * A nested binding object for the included layout_top_info subtree rather than a View.
   */
  @NonNull
  public final LayoutTrashListTopInfoBinding layoutTopInfo;

  @NonNull
  public final LinearLayout llScanListAd;

  @NonNull
  public final LinearLayout llScanListApk;

  @NonNull
  public final LinearLayout llScanListCache;

  @NonNull
  public final LinearLayout llScanListRam;

  @NonNull
  public final AppCompatImageView ramChooseIv;

  @NonNull
  public final ProgressBar ramSacnPb;

  @NonNull
  public final RelativeLayout rvScan;

  @NonNull
  public final RelativeLayout rvScanInfo;

  @NonNull
  public final LinearLayout scanItemList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView trashRecyclerview;

  @NonNull
  public final TrashScanView trashScanView;

  @NonNull
  public final SemiBoldTextView trashSize;

  @NonNull
  public final TextView trashSizeType;

  @NonNull
  public final TextView tvFuncLoading;

  @NonNull
  public final TextView tvScanPath;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final AppCompatImageView uninstallIv;

  @NonNull
  public final ProgressBar uninstallPb;

  /**
   * Private, so instances come only from bind; it stores the arguments without checks because bind
   * has already found and typed each one.
   */
  private ActivityTrashLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView adChooseIv, @NonNull ProgressBar adScanPb,
      @NonNull AppCompatImageView apkChooseIv, @NonNull ProgressBar apkSacnPb,
      @NonNull AppCompatImageView cacheChooseIv, @NonNull ProgressBar cacheSacnPb,
      @NonNull TextView funcButton, @NonNull AppCompatImageView icAd,
      @NonNull AppCompatImageView icApk, @NonNull AppCompatImageView icCache,
      @NonNull AppCompatImageView icDownload, @NonNull AppCompatImageView icRam,
      @NonNull LinearLayout layoutFunc, @NonNull RelativeLayout layoutMain,
      @NonNull LayoutTrashListTopInfoBinding layoutTopInfo, @NonNull LinearLayout llScanListAd,
      @NonNull LinearLayout llScanListApk, @NonNull LinearLayout llScanListCache,
      @NonNull LinearLayout llScanListRam, @NonNull AppCompatImageView ramChooseIv,
      @NonNull ProgressBar ramSacnPb, @NonNull RelativeLayout rvScan,
      @NonNull RelativeLayout rvScanInfo, @NonNull LinearLayout scanItemList,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView trashRecyclerview,
      @NonNull TrashScanView trashScanView, @NonNull SemiBoldTextView trashSize,
      @NonNull TextView trashSizeType, @NonNull TextView tvFuncLoading,
      @NonNull TextView tvScanPath, @NonNull TextView tvScanTip,
      @NonNull AppCompatImageView uninstallIv, @NonNull ProgressBar uninstallPb) {
    this.rootView = rootView;
    this.adChooseIv = adChooseIv;
    this.adScanPb = adScanPb;
    this.apkChooseIv = apkChooseIv;
    this.apkSacnPb = apkSacnPb;
    this.cacheChooseIv = cacheChooseIv;
    this.cacheSacnPb = cacheSacnPb;
    this.funcButton = funcButton;
    this.icAd = icAd;
    this.icApk = icApk;
    this.icCache = icCache;
    this.icDownload = icDownload;
    this.icRam = icRam;
    this.layoutFunc = layoutFunc;
    this.layoutMain = layoutMain;
    this.layoutTopInfo = layoutTopInfo;
    this.llScanListAd = llScanListAd;
    this.llScanListApk = llScanListApk;
    this.llScanListCache = llScanListCache;
    this.llScanListRam = llScanListRam;
    this.ramChooseIv = ramChooseIv;
    this.ramSacnPb = ramSacnPb;
    this.rvScan = rvScan;
    this.rvScanInfo = rvScanInfo;
    this.scanItemList = scanItemList;
    this.scrollView = scrollView;
    this.trashRecyclerview = trashRecyclerview;
    this.trashScanView = trashScanView;
    this.trashSize = trashSize;
    this.trashSizeType = trashSizeType;
    this.tvFuncLoading = tvFuncLoading;
    this.tvScanPath = tvScanPath;
    this.tvScanTip = tvScanTip;
    this.uninstallIv = uninstallIv;
    this.uninstallPb = uninstallPb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityTrashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached; the
    // caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root rather than the parent, which
    // bind needs; the parent only supplies layout params. Attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the block so that the id of a failed lookup survives the break and reaches
    // the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, so when several views are missing,
      // only the first in that order is reported, starting here with ad_choose_iv.
      id = R.id.ad_choose_iv;
      // findViewById searches the root and its descendants and returns the first match. Its
      // generic result is cast on assignment, so a view with this id but of another class throws
      // ClassCastException instead of breaking out.
      AppCompatImageView adChooseIv = rootView.findViewById(id);
      if (adChooseIv == null) {
        break missingId;
      }

      id = R.id.ad_scan_pb;
      ProgressBar adScanPb = rootView.findViewById(id);
      if (adScanPb == null) {
        break missingId;
      }

      id = R.id.apk_choose_iv;
      AppCompatImageView apkChooseIv = rootView.findViewById(id);
      if (apkChooseIv == null) {
        break missingId;
      }

      // R.id.apk_sacn_pb must exist under exactly this name; changing the id in the layout without
      // changing this line stops the build.
      id = R.id.apk_sacn_pb;
      ProgressBar apkSacnPb = rootView.findViewById(id);
      if (apkSacnPb == null) {
        break missingId;
      }

      id = R.id.cache_choose_iv;
      AppCompatImageView cacheChooseIv = rootView.findViewById(id);
      if (cacheChooseIv == null) {
        break missingId;
      }

      id = R.id.cache_sacn_pb;
      ProgressBar cacheSacnPb = rootView.findViewById(id);
      if (cacheSacnPb == null) {
        break missingId;
      }

      // Any TextView subclass with this id passes, since the assignment only requires a TextView.
      id = R.id.func_button;
      TextView funcButton = rootView.findViewById(id);
      if (funcButton == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      AppCompatImageView icAd = rootView.findViewById(id);
      if (icAd == null) {
        break missingId;
      }

      id = R.id.ic_apk;
      AppCompatImageView icApk = rootView.findViewById(id);
      if (icApk == null) {
        break missingId;
      }

      id = R.id.ic_cache;
      AppCompatImageView icCache = rootView.findViewById(id);
      if (icCache == null) {
        break missingId;
      }

      id = R.id.ic_download;
      AppCompatImageView icDownload = rootView.findViewById(id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.ic_ram;
      AppCompatImageView icRam = rootView.findViewById(id);
      if (icRam == null) {
        break missingId;
      }

      // Declared as LinearLayout both here and in the field, so changing this container's class in
      // the layout means changing both declarations.
      id = R.id.layout_func;
      LinearLayout layoutFunc = rootView.findViewById(id);
      if (layoutFunc == null) {
        break missingId;
      }

      // The root itself becomes layoutMain with no lookup, so id is left as R.id.layout_func,
      // which no break can report before the next assignment. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      // Only the included layout's root is required here; views inside it are resolved when that
      // root is passed to LayoutTrashListTopInfoBinding.bind on the next line.
      id = R.id.layout_top_info;
      View layoutTopInfo = rootView.findViewById(id);
      if (layoutTopInfo == null) {
        break missingId;
      }
      LayoutTrashListTopInfoBinding binding_layoutTopInfo = LayoutTrashListTopInfoBinding.bind(layoutTopInfo);

      id = R.id.ll_scan_list_ad;
      LinearLayout llScanListAd = rootView.findViewById(id);
      if (llScanListAd == null) {
        break missingId;
      }

      id = R.id.ll_scan_list_apk;
      LinearLayout llScanListApk = rootView.findViewById(id);
      if (llScanListApk == null) {
        break missingId;
      }

      id = R.id.ll_scan_list_cache;
      LinearLayout llScanListCache = rootView.findViewById(id);
      if (llScanListCache == null) {
        break missingId;
      }

      id = R.id.ll_scan_list_ram;
      LinearLayout llScanListRam = rootView.findViewById(id);
      if (llScanListRam == null) {
        break missingId;
      }

      id = R.id.ram_choose_iv;
      AppCompatImageView ramChooseIv = rootView.findViewById(id);
      if (ramChooseIv == null) {
        break missingId;
      }

      id = R.id.ram_sacn_pb;
      ProgressBar ramSacnPb = rootView.findViewById(id);
      if (ramSacnPb == null) {
        break missingId;
      }

      id = R.id.rv_scan;
      RelativeLayout rvScan = rootView.findViewById(id);
      if (rvScan == null) {
        break missingId;
      }

      id = R.id.rv_scan_info;
      RelativeLayout rvScanInfo = rootView.findViewById(id);
      if (rvScanInfo == null) {
        break missingId;
      }

      id = R.id.scan_item_list;
      LinearLayout scanItemList = rootView.findViewById(id);
      if (scanItemList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // Typed as NestedScrollView, so a plain ScrollView with this id fails the cast on
      // assignment.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.trash_recyclerview;
      RecyclerView trashRecyclerview = rootView.findViewById(id);
      if (trashRecyclerview == null) {
        break missingId;
      }

      id = R.id.trash_scan_view;
      // TrashScanView and SemiBoldTextView come from the baseui widget package; the layout must
      // declare those classes or subclasses of them for these assignments to succeed.
      TrashScanView trashScanView = rootView.findViewById(id);
      if (trashScanView == null) {
        break missingId;
      }

      id = R.id.trash_size;
      SemiBoldTextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.trash_size_type;
      TextView trashSizeType = rootView.findViewById(id);
      if (trashSizeType == null) {
        break missingId;
      }

      id = R.id.tv_func_loading;
      TextView tvFuncLoading = rootView.findViewById(id);
      if (tvFuncLoading == null) {
        break missingId;
      }

      id = R.id.tv_scan_path;
      TextView tvScanPath = rootView.findViewById(id);
      if (tvScanPath == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = rootView.findViewById(id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.uninstall_iv;
      AppCompatImageView uninstallIv = rootView.findViewById(id);
      if (uninstallIv == null) {
        break missingId;
      }

      id = R.id.uninstall_pb;
      // This is the last lookup; reaching the return below means every required view was found.
      ProgressBar uninstallPb = rootView.findViewById(id);
      if (uninstallPb == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, such as the
      // image views and progress bars, so a swapped pair still compiles but wires fields to the
      // wrong views.
      return new ActivityTrashLayoutBinding((RelativeLayout) rootView, adChooseIv, adScanPb,
          apkChooseIv, apkSacnPb, cacheChooseIv, cacheSacnPb, funcButton, icAd, icApk, icCache,
          icDownload, icRam, layoutFunc, layoutMain, binding_layoutTopInfo, llScanListAd,
          llScanListApk, llScanListCache, llScanListRam, ramChooseIv, ramSacnPb, rvScan, rvScanInfo,
          scanItemList, scrollView, trashRecyclerview, trashScanView, trashSize, trashSizeType,
          tvFuncLoading, tvScanPath, tvScanTip, uninstallIv, uninstallPb);
    }
    // Reached only by a break. getResourceName turns the saved id into its package:id/name form,
    // so the message ends in id/tv_scan_tip when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
