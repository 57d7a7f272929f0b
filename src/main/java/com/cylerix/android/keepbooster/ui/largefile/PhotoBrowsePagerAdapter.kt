package com.cylerix.android.keepbooster.ui.largefile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.coustom.view.adapter.base.BasePagerAdapter
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Pager adapter for browsing images given as path strings, with each page inflated from
 * item_photoview. After each update pass, finishUpdate goes through the pager's current child
 * views, and those tagged with a ViewHolderByImage get photo-tap and view-tap listeners. These
 * call the AdapterDestroyListener set through setCallback, so tapping the image or the space
 * around it signals that listener.
 */
open class PhotoBrowsePagerAdapter : BasePagerAdapter<String>() {
    private var inflater: LayoutInflater? = null
    private var callback: AdapterDestroyListener? = null

    override fun createView(parent: ViewGroup): View {
        if (inflater == null) {
            // Created from the first parent's context and reused for all later pages.
            inflater = LayoutInflater.from(parent?.context)
        }
        return inflater!!.inflate(R.layout.item_photoview, parent, false)
    }

    /**
     * Returns a copy of the adapter's backing data, for the caller to change and set back.
     */
    fun getList(): MutableList<String> = ArrayList(items ?: emptyList())

    protected fun getCallback(): AdapterDestroyListener? {
        return callback
    }

    fun setCallback(callback: AdapterDestroyListener?) {
        this.callback = callback
    }

    override fun finishUpdate(view: ViewGroup) {
        super.finishUpdate(view)
        // Listeners are set again on every update, replacing earlier ones rather than adding to
        // them; untagged children are skipped, and a tag of any other type would fail the cast.
        val childView = view.childCount
        for (i in 0 until childView) {
            val child = view.getChildAt(i)
            if (child.getTag() != null) {
                val viewHolder: ViewHolderByImage = child.getTag() as ViewHolderByImage
                viewHolder.photoView.setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener { _, _, _ ->
                    if (callback != null) {
                        callback!!.onDestroy()
                    }
                })
                viewHolder.photoView.setOnViewTapListener(PhotoViewAttacher.OnViewTapListener { _, _, _ ->
                    if (callback != null) {
                        callback!!.onDestroy()
                    }
                })
            }
        }
    }

    internal inner class ViewHolderByImage {
        lateinit var photoView: PhotoView

    }

    interface AdapterDestroyListener {
        fun onDestroy()
    }

}
