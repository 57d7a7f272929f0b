/*
 * Stands in for a LinearLayoutManager that is passed in. It keeps that manager's orientation and
 * hands extra layout space, accessibility handling and child-rectangle requests to it. Its own
 * smooth scroll uses a fixed duration. The wrapped manager does none of the layout itself; this
 * class lays out the children and only borrows those behaviours.
 */
package com.cylerix.android.keepbooster.widget.banner;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProxyLayoutManger extends LinearLayoutManager {

    private final RecyclerView.LayoutManager wrappedLayoutManager;
    /**
     * Value from the constructor, in milliseconds per inch, that sets the smooth-scroll duration.
     */
    private long scrollSpeed;

    ProxyLayoutManger(Context context, LinearLayoutManager layoutManager, long scrollSpeedInMillisecondsPerInch) {
        // Only orientation is copied; reverse layout is always false here.
        super(context, layoutManager.getOrientation(), false);
        this.wrappedLayoutManager = layoutManager;
        this.scrollSpeed = scrollSpeedInMillisecondsPerInch;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        try {
            // getDeclaredMethod finds only methods declared on the wrapped object's exact class,
            // not inherited ones. A subclass that does not override calculateExtraLayoutSpace
            // therefore throws NoSuchMethodException. On any caught failure the trace is printed
            // and extraLayoutSpace is left as the caller passed it.
            Method method = wrappedLayoutManager.getClass().getDeclaredMethod("calculateExtraLayoutSpace", state.getClass(), extraLayoutSpace.getClass());
            // Needed because calculateExtraLayoutSpace is protected and cannot be invoked from
            // this class otherwise.
            method.setAccessible(true);
            method.invoke(wrappedLayoutManager, state, extraLayoutSpace);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, @NonNull AccessibilityNodeInfoCompat info) {
        // Accessibility info and actions come from the wrapped manager, so assistive services see
        // its behaviour.
        this.wrappedLayoutManager.onInitializeAccessibilityNodeInfo(recycler, state, info);
    }

    @Override
    public boolean performAccessibilityAction(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int action, @Nullable Bundle args) {
        return wrappedLayoutManager.performAccessibilityAction(recycler, state, action, args);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        return wrappedLayoutManager.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Ignores dx, so every call returns the same duration whatever the distance.
                // Example: a scrollSpeed of 1000 gives (int) 664.4 = 664 ms.
                return (int) (scrollSpeed * 0.6644);
            }
        };
        smoothScroller.setTargetPosition(position);
        // Scroller runs on this manager, not the wrapped one.
        startSmoothScroll(smoothScroller);
    }
}
