/*
 * Wraps a ViewPager2 that fills the layout. Through reflection, it replaces the pager's inner
 * RecyclerView layout manager with a ProxyLayoutManger that wraps the original and uses
 * SCROLL_SPEED. It then points the mLayoutManager field of the pager and of its page-transformer
 * and scroll-event adapters at the proxy, so all of them read the same manager. Callers set an
 * adapter and call changeData to step one page forward. At the end it returns to page 0, animated
 * only when infiniteScroll is true.
 */
package com.cylerix.android.keepbooster.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

/**
 * Pages of a ViewPager2 that changeData() turns one by one, at a slow, even speed (ProxyLayoutManger).
 * After the last page it comes back to the first: sliding on with infinite scroll, jumping without.
 */
public class Banner extends RelativeLayout {
    /**
     * Handed unchanged to ProxyLayoutManger, which decides how it applies this value.
     */
    private static final long SCROLL_SPEED = 800;

    private final ViewPager2 viewPager;
    private boolean infiniteScroll = true;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        installProxyLayoutManager();
    }

    /**
     * Routes the pager's smooth scrolls through ProxyLayoutManger, so changeData() moves at
     * SCROLL_SPEED. The pager keeps its own layout manager if the swap fails.
     */
    private void installProxyLayoutManager() {
        try {
            // ViewPager2 holds its RecyclerView as child 0. A failed cast throws and lands in the
            // catch.
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            // Turns off the edge glow when scrolling past the first or last page.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager original = (LinearLayoutManager) recyclerView.getLayoutManager();
            ProxyLayoutManger proxy = new ProxyLayoutManger(getContext(), original, SCROLL_SPEED);
            recyclerView.setLayoutManager(proxy);
            // ViewPager2 keeps its own layout manager reference for page lookups. Without this
            // step it would read the old manager while the RecyclerView lays out with the proxy.
            setLayoutManagerField(ViewPager2.class, viewPager, proxy);
            // Each helper adapter holds its own mLayoutManager, and each is rewritten so scroll
            // events and page transforms read positions from the proxy. An adapter that is still
            // null is skipped.
            for (String name : new String[]{"mPageTransformerAdapter", "mScrollEventAdapter"}) {
                Field field = ViewPager2.class.getDeclaredField(name);
                field.setAccessible(true);
                Object adapter = field.get(viewPager);
                if (adapter != null) {
                    setLayoutManagerField(adapter.getClass(), adapter, proxy);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * getDeclaredField does not search superclasses, so type must be the class that declares
     * mLayoutManager itself.
     */
    private static void setLayoutManagerField(Class<?> type, Object target, LinearLayoutManager manager) throws Exception {
        Field field = type.getDeclaredField("mLayoutManager");
        field.setAccessible(true);
        field.set(target, manager);
    }

    public void setInfiniteScroll(boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
    }

    public void addOnPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    /**
     * Shows the next page.
     */
    public void changeData() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // Having no adapter counts as zero pages, so nothing moves.
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // With 3 pages and page 2 showing, next is 3, which is not below 3, so the pager goes to
        // page 0. With infiniteScroll false it snaps there instead of sliding.
        int next = viewPager.getCurrentItem() + 1;
        if (next < count) {
            viewPager.setCurrentItem(next, true);
        } else {
            viewPager.setCurrentItem(0, infiniteScroll);
        }
    }
}
