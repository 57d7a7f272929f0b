/*
 * Builds a title bar by inflating p_view_titlebar_layout into this ConstraintLayout and offers
 * setters that fill in, show, hide or restyle its parts: the left button, the main title and
 * subtitle, the right text and two right icons, a selector checkbox and a custom right slot. Every
 * child is reached through findViewCached, so findViewById runs once per id and later calls read
 * from a map. Click handlers read the single TitleBarListener stored by setTitleBar when the click
 * happens, so the listener can be set before or after the setters. Many setters also make the
 * whole bar VISIBLE again, which undoes setGone.
 */
package com.pelrivik.android.base.coustom.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.setTintListCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.pelrivik.android.base.R
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.click.ThrottledClickListener

/**
 * A null context falls back to BaseApp.getInstance(), so the view can still be built without a
 * caller context.
 */
class PTitleBarView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : ConstraintLayout(
    context
        ?: com.pelrivik.android.base.BaseApp.getInstance(), attrs
) {
    /**
     * This is the one listener that all click handlers notify. Replacing it takes effect on the
     * next click without rebinding any view.
     */
    private var titleBar: TitleBarListener? = null
    /**
     * The map is created lazily on first lookup and maps view ids to found views. It is never
     * cleared, so a child removed from the hierarchy stays reachable through it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * This field is replaced by a new set on each setMediaSelectChanged call. Setting it to null
     * from outside makes that method start no scale animation.
     */
    var animationSet: AnimationSet? = AnimationSet(true)

    /**
     * If inflation or the colour lookup throws, the stack trace is printed and construction goes
     * on with a possibly empty layout. Every finder below then yields null and the null-safe calls
     * do nothing.
     */
    init {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.p_view_titlebar_layout, this)
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c1))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getPageRight(): TextView? {
        return findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?
    }

    fun getRightCustomLayout(): FrameLayout {
        return findViewCached(R.id.vg_right_custom) as FrameLayout
    }

    fun getRightParentView(): ConstraintLayout? {
        return findViewCached(R.id.p_title_bar_right_layout) as ConstraintLayout?
    }

    /**
     * Returns an empty string when the right text view is missing or its text is null.
     */
    fun getRightText(): String {
        val tv = (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)
        return tv?.text?.toString() ?: ""
    }

    fun getSubTitle(): TextView? {
        return findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?
    }

    fun setTitleBar(titleBar: TitleBarListener?) {
        this.titleBar = titleBar
    }

    /**
     * A null result is stored but is not treated as a hit, because the check below tests the
     * value. An id that is absent is therefore searched again on every call instead of being
     * cached as missing.
     */
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * The back button is shown and bound to a throttled click. This listener falls back to the
     * titleBar argument only when no listener has been set through setTitleBar.
     */
    fun setBackDrawable(context: Context?, @DrawableRes backDrawable: Int, titleBar: TitleBarListener) {
        try {
            ClickUtils.getDrawable(context, backDrawable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.setOnClickListener(
            ThrottledClickListener {
                // The listener set through setTitleBar wins over the one passed in here
                val listener = this@PTitleBarView.titleBar
                if (listener != null) {
                    listener.onBackClick()
                } else {
                    titleBar.onBackClick()
                }
            })
        visibility = View.VISIBLE
    }

    /**
     * The argument is passed on as a colour value as it is, without any resource lookup.
     * setBackgroundColorResource is the variant that resolves a resource id first.
     */
    fun setBackgroundColor1(colorId: Int) {
        setBackgroundColor(colorId)
    }

    fun setBackgroundColorResource(@ColorRes backgroundColor: Int) {
        setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor))
    }

    fun setGone() {
        visibility = View.GONE
    }

    /**
     * This forwards to the Int overload of setSubPageTitle, so the text appears in the subtitle
     * view and is set bold.
     */
    fun setLeftText(@StringRes titleRes: Int) {
        setSubPageTitle(titleRes)
    }

    /**
     * Toggles clickability of the same right text view that setPageRightTv binds. It changes
     * neither visibility nor the listener.
     */
    fun setMediaEditClickable(clickable: Boolean) {
        (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.isClickable = clickable
    }

    /**
     * Shows the selector checkbox, plays a 100 ms pop to 1.15 times its size around its centre,
     * and binds check changes to onSelectChanged. Each call replaces the previous check listener.
     */
    fun setMediaSelectChanged() {
        val bar = (findViewCached(R.id.p_title_bar_selector) as AppCompatCheckBox?)
        bar?.visibility = View.VISIBLE
        val bar1 = (findViewCached(R.id.p_title_bar_selector) as AppCompatCheckBox?)
        if (bar1 != null) {
            var managerAm: AnimationSet? = null
            if (animationSet == null) {
                managerAm = null
            } else {
                val am = ScaleAnimation(
                    1.0f, 1.15f, 1.0f, 1.15f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
                am.duration = 100L
                // Each call starts a fresh set with this one 1.0 to 1.15 scale, so repeated calls
                // don't stack their scales on top of each other.
                animationSet = AnimationSet(true)
                animationSet?.addAnimation(am)
                // With fillAfter set, the checkbox stays drawn at 1.15 times its size after the
                // animation ends instead of snapping back to 1.0.
                animationSet?.fillAfter = true
                managerAm = animationSet
            }
            // Here managerAm is null only when animationSet was null on entry.
            bar1.startAnimation(managerAm)
        }
        val bar2 = (findViewCached(R.id.p_title_bar_selector) as AppCompatCheckBox?)
        // Each toggle is forwarded only if a listener is set at that moment. Otherwise the change
        // is dropped.
        bar2?.setOnCheckedChangeListener { _, isChecked ->
            if (this@PTitleBarView.titleBar != null) {
                titleBar!!.onSelectChanged(isChecked)
            }
        }
        visibility = View.VISIBLE
    }

    /**
     * The value of leftBackDrawable picks the case: -1 leaves the icon as it is, 0 clears it, and
     * any other id is loaded through ClickUtils first. It is then applied only if the load
     * succeeded, and the button gets default_margin padding on the left and right.
     */
    fun setPageLeftBackDrawable(context: Context, @DrawableRes leftBackDrawable: Int) {
        var dp: Drawable? = null
        if (leftBackDrawable == -1) {
            // -1 keeps the current icon
        } else if (leftBackDrawable == 0) {
            (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.setImageResource(0)
        } else {
            try {
                dp = ClickUtils.getDrawable(context, leftBackDrawable)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The loaded drawable only gates the change; the image is set again from the resource
            // id.
            if (dp != null) {
                (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.setImageResource(leftBackDrawable)
            }
            try {
                val padding = context.resources.getDimensionPixelOffset(R.dimen.default_margin)
                (findViewCached(R.id.p_title_bar_left_btn) as ImageView?)?.setPadding(
                    padding, 0, padding, 0
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.setOnClickListener(
            ThrottledClickListener {
                // Unlike setBackDrawable, there is no fallback here, so a click with no listener
                // set does nothing.
                if (this@PTitleBarView.titleBar != null) {
                    titleBar!!.onBackClick()
                }
            })
        visibility = View.VISIBLE
    }

    fun setPageLeftGone() {
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.visibility = View.GONE
    }

    /**
     * Resets all padding to 0, which removes the horizontal padding that setPageLeftBackDrawable
     * may have added.
     */
    fun setPageLeftVisible() {
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.setPadding(0, 0, 0, 0)
    }

    fun setPageRightGone() {
        (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.visibility = View.GONE
    }

    /**
     * The default colorRes of -1 means no tint is applied. Any other value is resolved as a colour
     * resource.
     */
    fun setPageRightIv(imgResId: Int, @ColorRes colorRes: Int = -1) {
        (findViewCached(R.id.p_title_bar_right_iv) as AppCompatImageView?)?.isClickable = true
        (findViewCached(R.id.p_title_bar_right_iv) as AppCompatImageView?)?.setImageResource(imgResId)
        if (-1 != colorRes) {
            // The tint is applied through setTintListCompat, using a single-colour ColorStateList built from
            // colorRes.
            setTintListCompat(
                findViewCached(R.id.p_title_bar_right_iv) as AppCompatImageView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        getContext(),
                        colorRes
                    )
                )
            )
        }
        (findViewCached(R.id.p_title_bar_right_iv) as AppCompatImageView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_right_iv) as AppCompatImageView?)?.setOnClickListener(
            ThrottledClickListener {
                if (this@PTitleBarView.titleBar != null) {
                    titleBar!!.onRightClick()
                }
            })
        visibility = View.VISIBLE
    }

    /**
     * This binds the second right icon to onRightSecondIconClick. It has no tint option, unlike
     * setPageRightIv.
     */
    fun setPageRightIv2(imgResId: Int) {
        (findViewCached(R.id.p_title_bar_right_iv2) as AppCompatImageView?)?.isClickable = true
        (findViewCached(R.id.p_title_bar_right_iv2) as AppCompatImageView?)?.setImageResource(imgResId)
        (findViewCached(R.id.p_title_bar_right_iv2) as AppCompatImageView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_right_iv2) as AppCompatImageView?)?.setOnClickListener(
            ThrottledClickListener {
                if (this@PTitleBarView.titleBar != null) {
                    titleBar!!.onRightSecondIconClick()
                }
            })
        visibility = View.VISIBLE
    }

    /**
     * The whole body sits in a try block with an empty catch. If any step fails, for example on a
     * bad resource id, the steps after it are skipped and nothing is logged.
     */
    fun setPageRightTv(@StringRes rightTextRes: Int, @ColorRes colorRes: Int = -1) {
        try {
            (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.isClickable = true
            (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.setText(rightTextRes)
            (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.visibility = View.VISIBLE
            if (-1 != colorRes) {
                (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        colorRes
                    )
                )
            }
            (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.setOnClickListener(
                ThrottledClickListener {
                    if (this@PTitleBarView.titleBar != null) {
                        titleBar!!.onRightClick()
                    }
                })
            visibility = View.VISIBLE
        } catch (e: Throwable) {
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike setPageRightGone, so nearby views do
     * not shift. Clicks are also switched off.
     */
    fun setPageRightTvInVisible() {
        (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.visibility = View.INVISIBLE
        (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.isClickable = false
    }

    /**
     * Applies a fixed look: a white root background, the font_color_write title colour and the
     * ic_back icon. The icon is swapped only when it loads, and any other failure is swallowed
     * without a log.
     */
    fun setPageStyle() {
        try {
            (findViewCached(R.id.p_title_bar_root_layout) as ConstraintLayout?)?.setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.white)
            )
            (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.setTextColor(
                ContextCompat.getColor(getContext(), R.color.font_color_write)
            )
            var backDrawable: Drawable? = null
            try {
                backDrawable = ClickUtils.getDrawable(getContext(), R.drawable.ic_back)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (backDrawable != null) {
                (findViewCached(R.id.p_title_bar_left_btn) as AppCompatImageView?)?.setImageDrawable(backDrawable)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The main title and the subtitle are shown one at a time: this shows the main title and hides
     * the subtitle view. The setSubPageTitle overloads do the reverse.
     */
    fun setPageTitle(title: String?) {
        (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.text = title
        (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.visibility = View.GONE
        (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.setOnClickListener(
            ThrottledClickListener {
                if (this@PTitleBarView.titleBar != null) {
                    titleBar!!.onTitleClick()
                }
            })
        visibility = View.VISIBLE
    }

    /**
     * The method returns early when the custom container is missing. Each call adds another child
     * and keeps earlier ones.
     */
    fun setRightCustomLayout(@LayoutRes layoutResId: Int) {
        (findViewCached(R.id.vg_right_custom) as FrameLayout?) ?: return
        // Because the layout is inflated with no parent, its root layout_ attributes are dropped,
        // and addView gives it the FrameLayout's default layout params.
        val childView: View = ViewGroup.inflate(context, layoutResId, null)
        // This plain listener is not throttled, unlike the other handlers. It reaches
        // onRightCustomClick only while a listener is set.
        childView.setOnClickListener {
            this@PTitleBarView.titleBar?.onRightCustomClick()
        }
        (findViewCached(R.id.vg_right_custom) as FrameLayout).addView(childView)
    }

    fun setRightCustomLayoutVisible(visible: Boolean) {
        if (visible) {
            (findViewCached(R.id.vg_right_custom) as FrameLayout).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.vg_right_custom) as FrameLayout).visibility = View.GONE
        }
    }

    /**
     * Colours both right text views, p_title_bar_right_tv and p_title_bar_right_tv2, with one
     * value.
     */
    fun setRightTvColor(@ColorInt color: Int) {
        (findViewCached(R.id.p_title_bar_right_tv) as AppCompatTextView?)?.setTextColor(color)
        (findViewCached(R.id.p_title_bar_right_tv2) as AppCompatTextView?)?.setTextColor(color)
    }

    fun setSelectClickable(clickable: Boolean) {
        (findViewCached(R.id.p_title_bar_selector) as AppCompatCheckBox?)?.isClickable = clickable
    }

    /**
     * This String overload does not set bold, unlike the Int overload. Text errors are only
     * printed, and the visibility swap still runs.
     */
    fun setSubPageTitle(subTitle: String?) {
        try {
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.text = subTitle
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.visibility = View.GONE
        // When the left button is GONE, the subtitle gets an 18 dp left inset so it does not touch
        // the edge. The inset is never removed, even if the button is shown later.
        if (findViewCached(R.id.p_title_bar_left_btn)?.visibility == View.GONE) {
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setPadding(
                DeviceUtils.dpToPx(18.0f), 0, 0,
                0
            )
        }
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setOnClickListener(
            ThrottledClickListener {
                if (this@PTitleBarView.titleBar != null) {
                    titleBar!!.onTitleClick()
                }
            })
        visibility = View.VISIBLE
    }

    /**
     * The textSize setter reads its value as sp, so 16 gives 16 sp.
     */
    fun setSubPageTitleSize(sp: Int) {
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.textSize = sp.toFloat()
    }

    fun setSubPageTitleTypeface(type: Typeface?) {
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setTypeface(type)
    }

    fun setSubTitleColor(@ColorInt color: Int) {
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setTextColor(color)
    }

    /**
     * Sets both the main title and the subtitle to one colour, whichever of them is currently
     * shown.
     */
    fun setTitleColor(@ColorInt color: Int) {
        (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.setTextColor(color)
        (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setTextColor(color)
    }

    /**
     * This matches setPageTitle(String), but a failure in any step is swallowed without a log.
     */
    fun setPageTitle(@StringRes titleRes: Int) {
        try {
            (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.setText(titleRes)
            (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.visibility = View.VISIBLE
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.visibility = View.GONE
            (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.setOnClickListener(
                ThrottledClickListener {
                    if (this@PTitleBarView.titleBar != null) {
                        titleBar!!.onTitleClick()
                    }
                })
            visibility = View.VISIBLE
        } catch (e: Throwable) {
        }
    }

    /**
     * This shows the subtitle, hides the main title and forces the default bold typeface. It skips
     * the left-inset rule of the String overload.
     */
    fun setSubPageTitle(@StringRes titleRes: Int) {
        try {
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setText(titleRes)
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.visibility = View.VISIBLE
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setTypeface(
                Typeface.defaultFromStyle(Typeface.BOLD)
            )
            (findViewCached(R.id.p_title_bar_title) as AppCompatTextView?)?.visibility = View.GONE
            (findViewCached(R.id.p_title_bar_title2) as AppCompatTextView?)?.setOnClickListener(
                ThrottledClickListener {
                    if (this@PTitleBarView.titleBar != null) {
                        titleBar!!.onTitleClick()
                    }
                })
            visibility = View.VISIBLE
        } catch (e: Throwable) {
        }
    }
}
