/*
 * Base PagerAdapter that recycles page views. destroyItem removes a page and caches its view, and
 * instantiateItem reuses a cached view before asking the subclass's createView for a new one.
 * getItemPosition returns POSITION_NONE, so after any notifyDataSetChanged the pager rebuilds
 * every page. For PhotoBrowsePagerAdapter, instantiateItem also binds the item at the position
 * into the page's PhotoView through a holder kept in the view's tag, and loads it with Glide.
 */
package com.pelrivik.android.base.coustom.view.adapter.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.largefile.PhotoBrowsePagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalvator.ads.device.AdDataUtil
import uk.co.senab.photoview.PhotoView
import java.util.LinkedList

/**
 * @desc 通用ViewPager适配器基类
 */
abstract class BasePagerAdapter<T> : PagerAdapter() {

    /**
     * Views taken down by destroyItem; instantiateItem reuses them oldest first.
     */
    private val cachedViews: MutableList<View> = LinkedList()

    /**
     * Starts empty and is replaced only by setItems with a non-empty list.
     */
    protected var items: List<T>? = ArrayList()
        private set

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    abstract fun createView(container: ViewGroup): View?

    open fun getItem(position: Int): T? {
        val items = this.items
        // Returns null when there are no items instead of indexing.
        return if (items != null && items.isNotEmpty()) {
            items[position]
        } else null
    }

    open fun setItems(items: List<T>?) {
        // A null or empty list is ignored, so the previous items and pages stay in place.
        if (items != null && items.isNotEmpty()) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View?
        if (cachedViews.size == 0) {
            view = createView(container)
        } else {
            view = cachedViews.removeAt(0)
        }
        when(this){
            is PhotoBrowsePagerAdapter -> {
                val s = getItem(position)
                if (view != null) {
                    // A recycled view already carries its holder in tag. A new view gets a holder
                    // built and stored on it, so the findViewById lookup runs once per view.
                    val hv = if (view.tag != null) {
                        view.tag as PhotoBrowsePagerAdapter.ViewHolderByImage
                    } else {
                        this.ViewHolderByImage().apply {
                            photoView = view.findViewById<View>(R.id.photoView) as PhotoView
                            view.tag = this
                        }
                    }
                    with(hv.photoView) {
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    val imgUrl = getItem(position)
                    val imageView: ImageView = hv.photoView
                    val context = imageView.context
                    // skip loading into a view whose activity is already gone
                    if (!(context is Activity && context.isDestroyed)) {
                        try {
                            val options = RequestOptions().error(AdDataUtil.randomColorRes())
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            Glide.with(context).asBitmap().load(imgUrl).apply(options).into(imageView)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // A null view from createView is not added; an empty object then stands for the page.
        view?.let {
            container.addView(view)
        }
        // isViewFromObject compares by identity, so this placeholder object never matches a view.
        return view ?: Any()
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val vp = container as ViewPager
        val view = item as View
        vp.removeView(view)
        // The view is kept for reuse rather than discarded.
        cachedViews.add(view)
    }
}
