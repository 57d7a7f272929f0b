/*
 * A RelativeLayout card that recommends membership and can be dismissed. The init block reads
 * styleable attributes, inflates a compact or full layout, and fills in the image and texts. It
 * then sets visibility: the card is hidden for members, and for others it is hidden once the
 * preference flag tied to its recommendType is set. Tapping submit opens VipActivity with a type
 * derived from mode and recommendType. Tapping delete stores that flag, then either calls the
 * registered callback or slides the card out.
 */
package com.cylerix.android.keepbooster.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.security.SecurityActivity
import com.cylerix.android.keepbooster.ui.vip.VipActivity
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import g.b.a.strings.StringHelper
import kotlin.jvm.JvmOverloads

class AutoCleanRecommendView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(
    context,
    attrs
), View.OnClickListener {
    /**
     * Recreated on each call to setViewGone; it is the slide-out animation.
     */
    private var slideAnimation: TranslateAnimation? = null
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set through setOnAutoCleanRecommendDelBtnCallBack. When delete is tapped with
     * finishOnSubmit, it is cast to SecurityActivity.
     */
    private var delBtnCallBack: DelBtnCallback? = null
    /**
     * On submit, 0 and 1 select the two VipActivity type mappings; other values make submit do
     * nothing.
     */
    private var mode = 0
    private var compactLayout = false
    private var finishOnSubmit = false
    /**
     * Values 0 to 3 each map to one preference key. Any other value keeps the card hidden and
     * stores nothing on delete.
     */
    private var recommendType = 0
    private val attrs: AttributeSet? = attrs

    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            cache[id] = view
        }
        return view
    }

    init {
        // Resource IDs stay null unless their attribute is set. applyContent skips null values, so
        // the layout's own content remains.
        var picResID: Int?
        var titleResID: Int?
        var descResID: Int?
        var submitResID: Int?
        val attrsTypeArr = this.context.obtainStyledAttributes(
            attrs,
            R.styleable.AutoCleanRecommendView
        )
        // If no typed array is returned, nothing is inflated, and the view lookups below find
        // nothing.
        if (attrsTypeArr != null) {
            titleResID = null
            val attrsCount = attrsTypeArr.indexCount
            picResID = null
            descResID = null
            submitResID = null
            // Iterates only the attributes actually present. Each default resource ID applies only
            // when a present attribute does not resolve to a resource.
            for (i in 0 until attrsCount) {
                when (val attrsType = attrsTypeArr.getIndex(i)) {
                    R.styleable.AutoCleanRecommendView_recommend_type -> {
                        recommendType = attrsTypeArr.getInteger(attrsType, 0)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_submit_text -> {
                        submitResID = attrsTypeArr.getResourceId(attrsType, R.string.Clean_Junkemptytxt1)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_desc_text -> {
                        descResID = attrsTypeArr.getResourceId(attrsType, R.string.Tools2_authorization)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_image -> {
                        picResID = attrsTypeArr.getResourceId(attrsType, R.drawable.img_phonecooling)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_finish_on_submit -> {
                        finishOnSubmit = attrsTypeArr.getBoolean(attrsType, false)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_compact_layout -> {
                        compactLayout = attrsTypeArr.getBoolean(attrsType, false)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_title_text -> {
                        titleResID = attrsTypeArr.getResourceId(attrsType, R.string.StartupDetail_1)
                    }
                    R.styleable.AutoCleanRecommendView_recommend_mode -> {
                        mode = attrsTypeArr.getInteger(attrsType, 0)
                    }
                }
            }
            // Inflation waits until the loop ends because compactLayout picks the layout. A
            // failure here is printed, and the card stays empty.
            try {
                LayoutInflater.from(this.context).inflate(if (compactLayout) R.layout.layout_auto_clean_recommend_small else R.layout.layout_auto_clean_recommend, this)
                applyContent(picResID, titleResID, descResID, submitResID, mode, recommendType, finishOnSubmit)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // hidden for members; otherwise shown until this recommend type was dismissed
        val isVip: Boolean
        // When a cached VIP state exists and isThrottledWall5s is true, the membership result
        // comes from StringHelper.readFlag. Otherwise it comes from setFlagAndRead with
        // memberlevel > 0.
        if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            isVip = StringHelper.readFlag()
        } else {
            val user = UserManager.getUserModel()
            isVip = StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
        }
        if (isVip) {
            visibility = View.GONE
        } else {
            val isVipNow: Boolean
            if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                isVipNow = StringHelper.readFlag()
            } else {
                val user = UserManager.getUserModel()
                isVipNow = StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
            }
            // Example: with recommendType 2 and "sp_activity_security" still false, showRecommend
            // is true and the card is visible.
            val showRecommend = if (!isVipNow) {
                when (recommendType) {
                    0 -> !PreferenceHelper.getInstance().getBooleanWithDefault("sp_activity_clean_result", false)
                    1 -> !PreferenceHelper.getInstance().getBooleanWithDefault("sp_activity_clean_result2", false)
                    2 -> !PreferenceHelper.getInstance().getBooleanWithDefault("sp_activity_security", false)
                    3 -> !PreferenceHelper.getInstance().getBooleanWithDefault("sp_activity_security_ok", false)
                    else -> false
                }
            } else {
                false
            }
            visibility = if (!showRecommend) View.GONE else View.VISIBLE
        }
        // Listeners are attached only to views the inflated layout contains; if inflation failed,
        // both lookups return null.
        val delView = this.findCachedView(R.id.iv_del) as AppCompatImageView?
        if (delView != null) {
            delView.setOnClickListener(this)
        }
        val submitView = this.findCachedView(R.id.tv_submit) as TextView?
        if (submitView != null) {
            submitView.setOnClickListener(this)
        }
    }

    /**
     * Applies each non-null argument. Views missing from the layout are skipped quietly.
     */
    private fun applyContent(
        picResId: Int?,
        titleResId: Int?,
        descResId: Int?,
        submitResId: Int?,
        modeValue: Int?,
        typeValue: Int?,
        finishValue: Boolean?
    ) {
        if (picResId != null) {
            val picView = this.findCachedView(R.id.iv_pic) as AppCompatImageView?
            if (picView != null) {
                picView.setImageResource(picResId)
            }
        }

        if (titleResId != null) {
            val titleView: TextView? = this.findCachedView(R.id.tv_title) as AppCompatTextView?
            if (titleView != null) {
                titleView.setText(titleResId)
            }
        }

        if (descResId != null) {
            val descView = this.findCachedView(R.id.tv_desc) as TextView?
            if (descView != null) {
                descView.setText(descResId)
            }
        }

        if (submitResId != null) {
            val submitView = this.findCachedView(R.id.tv_submit) as TextView?
            if (submitView != null) {
                submitView.setText(submitResId)
            }
        }

        if (modeValue != null) {
            this.mode = modeValue
        }

        if (typeValue != null) {
            this.recommendType = typeValue
        }

        if (finishValue != null) {
            this.finishOnSubmit = finishValue
        }

    }

    override fun onClick(v: View?) {
        var type: Int = 0
        // Taps that ClickUtils flags as fast double clicks are ignored.
        if (ClickUtils.isFastDoubleClick())
            return

        val id = v?.id
        if (id != R.id.iv_del) {
            if (id == R.id.tv_submit) {
                // Mapping: mode 0 gives 8 for recommendType 1 and 7 otherwise; mode 1 gives 10 for
                // recommendType 3 and 9 otherwise. The launch needs the context to be an Activity,
                // and any failure is printed.
                when (mode) {
                    0 -> {
                        type = if (recommendType == 0) {
                            7
                        } else{
                            if (recommendType == 1) 8 else 7
                        }
                        try {
                            VipActivity.launch(context as Activity, type, "Others")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    1 ->{
                        type = if (recommendType == 2) {
                            9
                        } else{
                            if (recommendType == 3) 10 else 9
                        }
                        try {
                            VipActivity.launch(context as Activity, type, "Others")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Writes the same key that init reads, so this card stays hidden whenever it is
            // created again.
            when(recommendType) {
                0 -> PreferenceHelper.getInstance().putBoolean("sp_activity_clean_result", true)
                1 -> PreferenceHelper.getInstance().putBoolean("sp_activity_clean_result2", true)
                2 -> PreferenceHelper.getInstance().putBoolean("sp_activity_security", true)
                3 -> PreferenceHelper.getInstance().putBoolean("sp_activity_security_ok", true)
            }
            // With finishOnSubmit set, the callback removes the item; otherwise the card animates
            // itself away.
            if (finishOnSubmit) {
                (delBtnCallBack as SecurityActivity?)?.removeVipItem()
            } else {
                setViewGone()
            }
        }
    }

    fun setOnAutoCleanRecommendDelBtnCallBack(delBtnCallBack: DelBtnCallback?) {
        this.delBtnCallBack = delBtnCallBack
    }

    /**
     * Does nothing if the card is already gone. Otherwise it slides right by its own width (type 1
     * is RELATIVE_TO_SELF) over 500 ms and becomes GONE when the animation ends.
     */
    fun setViewGone() {
        if (this.visibility == View.GONE) {
            return
        }
        this.slideAnimation = TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f)
        val animation = this.slideAnimation
        animation?.duration = 500L
        val slide = this.slideAnimation
        if (null != slide) {
            slide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    this@AutoCleanRecommendView.visibility = View.GONE
                }
            })
        }
        this.startAnimation(this.slideAnimation)
    }
    /**
     * Declares no methods. The delete path reaches removeVipItem only through the SecurityActivity
     * cast.
     */
    interface DelBtnCallback
}
