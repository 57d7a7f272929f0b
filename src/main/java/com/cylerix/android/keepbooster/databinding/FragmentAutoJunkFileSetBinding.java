/*
 * Binds an editable list screen: a RelativeLayout root holding add, delete and edit controls, a
 * select-all check box, a container, a RecyclerView and two text views. Inflation always ends in
 * bind, which resolves all eight children once in declaration order. A missing child aborts with
 * an exception naming its resource id, and any present child of the wrong class fails at its cast.
 * Because the fields are final and set only in the private constructor, a binding either has every
 * view or is never created.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * A view binding class for the layout file R.layout.fragment_auto_junk_file_set.
 */
public final class FragmentAutoJunkFileSetBinding implements ViewBinding {
  /**
   * This is the view handed to the fragment or parent through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final AppCompatImageView btnEdit;

  @NonNull
  public final AppCompatCheckBox checkAll;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvEveryday;

  @NonNull
  public final TextView tvTop;

  /**
   * Parameter order must match both the field list and the call in bind, because several arguments
   * share a type and a swap would still compile.
   */
  private FragmentAutoJunkFileSetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAdd, @NonNull TextView btnDel, @NonNull AppCompatImageView btnEdit,
      @NonNull AppCompatCheckBox checkAll, @NonNull LinearLayout ll,
      @NonNull RecyclerView recycler, @NonNull TextView tvEveryday, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.checkAll = checkAll;
    this.ll = ll;
    this.recycler = recycler;
    this.tvEveryday = tvEveryday;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoJunkFileSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout_ attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoJunkFileSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when a parent is given. The explicit addView keeps the return
    // value as the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_auto_junk_file_set, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoJunkFileSetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Leaving this labelled block early skips the return, so the code after it runs only on
    // failure and always has a valid id.
    missingId: {
      id = R.id.btn_add;
      AppCompatImageView btnAdd = (AppCompatImageView) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = (TextView) rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      AppCompatImageView btnEdit = (AppCompatImageView) rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.check_all;
      // The cast means the layout must declare this id on an AppCompatCheckBox or a subclass, or
      // bind throws ClassCastException.
      AppCompatCheckBox checkAll = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_everyday;
      TextView tvEveryday = (TextView) rootView.findViewById(id);
      if (tvEveryday == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = (TextView) rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null.
      return new FragmentAutoJunkFileSetBinding((RelativeLayout) rootView, btnAdd, btnDel, btnEdit,
          checkAll, ll, recycler, tvEveryday, tvTop);
    }
    // The id found here is the first missing one, checked in the order btn_add through tv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
