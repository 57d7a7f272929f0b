/*
 * Binds activity_depth_clean_photos_layout: a RelativeLayout root holding an included section
 * bound by ItemDepthCleanPhotosHendViewBinding, a RecyclerView, two LinearLayouts, a nested
 * RelativeLayout and four TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves each child by id in declaration order, treats the root itself as layoutMain, and throws
 * a NullPointerException naming the first missing id. All references are stored once through the
 * private constructor and exposed as final public fields.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityDepthCleanPhotosLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView funcButton;

  @NonNull
  public final LinearLayout layoutFunc;

  /**
   * The same view as rootView. bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * A nested binding over the layout_save view. Its children are reached through that object's
   * fields.
   */
  @NonNull
  public final ItemDepthCleanPhotosHendViewBinding layoutSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout topHead;

  @NonNull
  public final TextView trashDiscoverStr;

  @NonNull
  public final TextView trashSize;

  /**
   * A RelativeLayout found inside the root, distinct from layoutMain.
   */
  @NonNull
  public final RelativeLayout trashSizeLayout;

  @NonNull
  public final TextView trashSizeType;

  private ActivityDepthCleanPhotosLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView funcButton, @NonNull LinearLayout layoutFunc,
      @NonNull RelativeLayout layoutMain, @NonNull ItemDepthCleanPhotosHendViewBinding layoutSave,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout topHead,
      @NonNull TextView trashDiscoverStr, @NonNull TextView trashSize,
      @NonNull RelativeLayout trashSizeLayout, @NonNull TextView trashSizeType) {
    this.rootView = rootView;
    this.funcButton = funcButton;
    this.layoutFunc = layoutFunc;
    this.layoutMain = layoutMain;
    this.layoutSave = layoutSave;
    this.recyclerView = recyclerView;
    this.topHead = topHead;
    this.trashDiscoverStr = trashDiscoverStr;
    this.trashSize = trashSize;
    this.trashSizeLayout = trashSizeLayout;
    this.trashSizeType = trashSizeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthCleanPhotosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthCleanPhotosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the root, not the parent, so bind can
    // cast it. Attachment is done by addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_depth_clean_photos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthCleanPhotosLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break always leaves id at the failing view.
      id = R.id.func_button;
      TextView funcButton = rootView.findViewById(id);
      if (funcButton == null) {
        break missingId;
      }

      id = R.id.layout_func;
      LinearLayout layoutFunc = rootView.findViewById(id);
      if (layoutFunc == null) {
        break missingId;
      }

      // No id is set for this step, so a failure here is a ClassCastException from the cast, never
      // the missing-view exception below.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.layout_save;
      // Fetched as a plain View because it is only handed to the nested binding.
      View layoutSave = rootView.findViewById(id);
      if (layoutSave == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view and the later lookups. Whatever it throws
      // therefore appears before any later missing id is checked.
      ItemDepthCleanPhotosHendViewBinding binding_layoutSave = ItemDepthCleanPhotosHendViewBinding.bind(layoutSave);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_head;
      LinearLayout topHead = rootView.findViewById(id);
      if (topHead == null) {
        break missingId;
      }

      id = R.id.trash_discover_str;
      TextView trashDiscoverStr = rootView.findViewById(id);
      if (trashDiscoverStr == null) {
        break missingId;
      }

      id = R.id.trash_size;
      TextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.trash_size_layout;
      RelativeLayout trashSizeLayout = rootView.findViewById(id);
      if (trashSizeLayout == null) {
        break missingId;
      }

      id = R.id.trash_size_type;
      TextView trashSizeType = rootView.findViewById(id);
      if (trashSizeType == null) {
        break missingId;
      }

      return new ActivityDepthCleanPhotosLayoutBinding((RelativeLayout) rootView, funcButton,
          layoutFunc, layoutMain, binding_layoutSave, recyclerView, topHead, trashDiscoverStr,
          trashSize, trashSizeLayout, trashSizeType);
    }
    // Example: with every view up to trash_size_layout present but trash_size_type absent, id is
    // R.id.trash_size_type, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
