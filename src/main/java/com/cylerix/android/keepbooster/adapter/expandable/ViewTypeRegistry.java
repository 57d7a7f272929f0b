package com.cylerix.android.keepbooster.adapter.expandable;

import android.util.SparseArray;

/**
 * Hands out view type ids 0, 1, 2 and so on, in the order keys are first seen.
 */
public class ViewTypeRegistry {

  private SparseArray<Object> types = new SparseArray<>();

  /**
   * 由type key生成view type value
   */
  public int getViewType(Object typeKey) {
    // SparseArray.indexOfValue compares with ==, so only the same key instance reuses a type. For
    // example, keys A, B, A give 0, 1, 0.
    int index = types.indexOfValue(typeKey);
    int viewType;
    if (index == -1) {
      // hasn't yet in registry
      viewType = types.size();
      types.put(viewType, typeKey);
    } else {
      //get existed type id
      viewType = index;
    }
    return viewType;
  }

}
