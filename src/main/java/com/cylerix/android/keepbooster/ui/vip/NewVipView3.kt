/*
 * Shows a subscription screen with up to three plan cards, a grid of member perks, and separate
 * layouts for members and non-members. Purchases and data loading go through the inherited base
 * view. `setup` stores the activity, fragment and callbacks, creates the `GooglePayUtil` and fills
 * the perks grid. Cards are filled on the UI thread from `mSubscriptionAllItemModel` at indices 0,
 * 1 and 2, and each card is bound only if the one before it succeeded. A card click stores its
 * index in `mCheckIndex` before `buyItem` runs. Membership is judged the same way in two methods
 * and is combined with `mPeriod` to style each plan.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SubscriptionAdapter
import com.cylerix.android.keepbooster.data.net.model.SubscriptionAll
import com.cylerix.android.keepbooster.data.net.model.Vip
import com.cylerix.android.keepbooster.util.GooglePayUtil
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.VipEmptyView
import com.jalvator.ads.core.AdThreadUtil
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import g.b.a.strings.StringHelper

/**
 * When the given context is null, the constructor uses the context returned by
 * `StringHelper.getAppContext`, so the base view always gets a non-null context.
 */
class NewVipView3(context: Context?, attrs: AttributeSet?) :
    BaseVipView(context ?: StringHelper.getAppContext("BaseApp.getInstance()"), attrs), View.OnClickListener {
    /**
     * Perks grid adapter, created by `setVipData`. While it is null or empty, the next
     * `setVipData` call builds the grid again.
     */
    private var adapter: SubscriptionAdapter? = null

    companion object {
        /**
         * Fills card 1 from the plan at index 0. It returns false, without touching any view, when
         * the model is empty or the plan or its `country_price` is null; `refreshView` then skips
         * cards 2 and 3. Unlike the other cards, it does not change the visibility of its own
         * containers.
         */
        private fun bindFirstItem(vipView: NewVipView3): Boolean {
            var res = false
            // The `do { } while (false)` block lets each `break` act as an early exit that leaves
            // `res` false.
            do {
                if (AdDataUtil.isEmpty(vipView.mSubscriptionAllItemModel)) break
                val subscriptionAll = vipView.getSubscriptionAt(0)
                if (subscriptionAll?.country_price == null) break

                // An API price is used when it is non-empty, otherwise the configured price. For
                // example, if `discount_price_api` is "" or null, `discount_price` is shown.
                if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                    vipView.findViewById<TextView>(R.id.tv_discount_price_1)?.text =
                        subscriptionAll.country_price.discount_price
                } else {
                    vipView.findViewById<TextView>(R.id.tv_discount_price_1)?.text =
                        subscriptionAll.country_price.discount_price_api
                }

                if (subscriptionAll.country_price.original_price_api.isNullOrEmpty()){
                    vipView.findViewById<TextView>(R.id.tv_original_price_1)?.text =
                        subscriptionAll.country_price.original_price
                } else {
                    vipView.findViewById<TextView>(R.id.tv_original_price_1)?.text =
                        subscriptionAll.country_price.original_price_api
                }
                // Assigning `flags` replaces the paint flags with strike-through alone, so the
                // original price is drawn crossed out.
                vipView.findViewById<TextView>(R.id.tv_original_price_1)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                vipView.findViewById<TextView>(R.id.tv_period_1)?.setText(
                    PermissionUtils.getPermissionTitleRes(subscriptionAll.period))

                // Exactly one badge is shown. A recommended plan always shows the hot icon. Any
                // other plan shows its `save` text if that is non-empty, and the hot icon if it is
                // not.
                if (!subscriptionAll.recommend) {
                    if (AdDataUtil.isNotEmpty(subscriptionAll.country_price.save)) {
                        vipView.findViewById<TextView>(R.id.tv_save_1)?.text = subscriptionAll.country_price.save
                        vipView.findViewById<TextView>(R.id.tv_save_1)?.visibility = View.VISIBLE
                        vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_1)?.visibility = View.GONE
                    } else {
                        vipView.findViewById<TextView>(R.id.tv_save_1)?.visibility = View.GONE
                        vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_1)?.visibility = View.VISIBLE
                    }
                } else {
                    vipView.findViewById<TextView>(R.id.tv_save_1)?.visibility = View.GONE
                    vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_1)?.visibility = View.VISIBLE
                }
                // Trial plans get the two-part trial text. Other plans get a formatted string
                // built from the period title and the discount price. If formatting throws, the
                // trace is printed and the description keeps its previous text.
                try {
                    vipView.findViewById<TextView>(R.id.tv_desc_1)?.text =
                        if (subscriptionAll.trial) {
                            vipView.buildTrialText(subscriptionAll)
                        } else {
                            vipView.context?.getString(
                                R.string.VIP_DetailedView_TXT_Card3_RecomLimitless,
                                vipView.context?.getString(PermissionUtils.getPermissionTitleRes(subscriptionAll.period)),
                                if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                                    subscriptionAll.country_price.discount_price
                                } else {
                                    subscriptionAll.country_price.discount_price_api
                                }
                            )
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Colours and markers here depend on whether the user is a member and on how this
                // plan's period compares with `mPeriod`.
                vipView.updatePeriodStyle(
                    subscriptionAll.period,
                    vipView.findViewById(R.id.tv_period_1),
                    vipView.findViewById(R.id.tv_desc_1),
                    vipView.findViewById(R.id.tv_discount_price_1),
                    vipView.findViewById(R.id.tv_original_price_1),
                    vipView.findViewById(R.id.cl_1),
                    vipView.findViewById(R.id.iv_buy_1)
                )
                // This is reached only after every view of the card is bound, so true means the
                // card is complete.
                res = true
            } while (false)
            return res
        }

        /**
         * Same binding as card 1, for the plan at index 1. It makes `cl_item_2` and `cl_2` visible
         * only once the plan is known to exist, so with a single plan they keep their layout
         * visibility. A failure while building the description is dropped without logging.
         */
        private fun bindSecondItem(vipView: NewVipView3): Boolean {
            var res = false
            do {
                if (AdDataUtil.isEmpty(vipView.mSubscriptionAllItemModel)) break
                val subscriptionAll = vipView.getSubscriptionAt(1)
                if (subscriptionAll?.country_price == null) break
                vipView.findViewById<ViewGroup?>(R.id.cl_item_2)?.visibility = View.VISIBLE
                vipView.findViewById<ViewGroup?>(R.id.cl_2)?.visibility = View.VISIBLE

                if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                    vipView.findViewById<TextView>(R.id.tv_discount_price_2)?.text =
                        subscriptionAll.country_price.discount_price
                } else {
                    vipView.findViewById<TextView>(R.id.tv_discount_price_2)?.text =
                        subscriptionAll.country_price.discount_price_api
                }

                if (subscriptionAll.country_price.original_price_api.isNullOrEmpty()){
                    vipView.findViewById<TextView>(R.id.tv_original_price_2)?.text =
                        subscriptionAll.country_price.original_price
                } else {
                    vipView.findViewById<TextView>(R.id.tv_original_price_2)?.text =
                        subscriptionAll.country_price.original_price_api
                }

                vipView.findViewById<TextView>(R.id.tv_original_price_2)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                vipView.findViewById<TextView>(R.id.tv_period_2)?.setText(
                    PermissionUtils.getPermissionTitleRes(subscriptionAll.period))

                if (!subscriptionAll.recommend) {
                    if (AdDataUtil.isNotEmpty(subscriptionAll.country_price.save)) {
                        vipView.findViewById<TextView>(R.id.tv_save_2)?.text =
                            subscriptionAll.country_price.save
                        vipView.findViewById<TextView>(R.id.tv_save_2)?.visibility = View.VISIBLE
                        vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_2)?.visibility = View.GONE
                    } else {
                        vipView.findViewById<TextView>(R.id.tv_save_2)?.visibility = View.GONE
                        vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_2)?.visibility = View.VISIBLE
                    }
                } else {
                    vipView.findViewById<TextView>(R.id.tv_save_2)?.visibility = View.GONE
                    vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_2)?.visibility = View.VISIBLE
                }
                try {
                    vipView.findViewById<TextView>(R.id.tv_desc_2)?.text =
                        if (subscriptionAll.trial) {
                            vipView.buildTrialText(subscriptionAll)
                        } else {
                            vipView.context?.getString(
                                R.string.VIP_DetailedView_TXT_Card3_RecomLimitless,
                                vipView.context?.getString(PermissionUtils.getPermissionTitleRes(subscriptionAll.period)),
                                if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                                    subscriptionAll.country_price.discount_price
                                } else {
                                    subscriptionAll.country_price.discount_price_api
                                }
                            )
                        }
                } catch (e: Exception) {
                }

                vipView.updatePeriodStyle(
                    subscriptionAll.period,
                    vipView.findViewById(R.id.tv_period_2),
                    vipView.findViewById(R.id.tv_desc_2),
                    vipView.findViewById(R.id.tv_discount_price_2),
                    vipView.findViewById(R.id.tv_original_price_2),
                    vipView.findViewById(R.id.cl_2),
                    vipView.findViewById(R.id.iv_buy_2)
                )
                res = true
            } while (false)
            return res
        }

        /**
         * Binds the plan at index 2 the same way as the other cards. It returns nothing because no
         * later card depends on it.
         */
        private fun bindThirdItem(vipView: NewVipView3) {
            do {
                if (AdDataUtil.isEmpty(vipView.mSubscriptionAllItemModel)) break
                val subscriptionAll = vipView.getSubscriptionAt(2)
                if (subscriptionAll?.country_price == null) break
                vipView.findViewById<ViewGroup?>(R.id.cl_item_3)?.visibility = View.VISIBLE
                vipView.findViewById<ViewGroup?>(R.id.cl_3)?.visibility = View.VISIBLE

                if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                    vipView.findViewById<TextView>(R.id.tv_discount_price_3)?.text =
                        subscriptionAll.country_price.discount_price
                } else {
                    vipView.findViewById<TextView>(R.id.tv_discount_price_3)?.text =
                        subscriptionAll.country_price.discount_price_api
                }

                if (subscriptionAll.country_price.original_price_api.isNullOrEmpty()){
                    vipView.findViewById<TextView>(R.id.tv_original_price_3)?.text =
                        subscriptionAll.country_price.original_price
                } else {
                    vipView.findViewById<TextView>(R.id.tv_original_price_3)?.text =
                        subscriptionAll.country_price.original_price_api
                }

                vipView.findViewById<TextView>(R.id.tv_original_price_3)?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                vipView.findViewById<TextView>(R.id.tv_period_3)?.setText(
                    PermissionUtils.getPermissionTitleRes(subscriptionAll.period))
                if (!subscriptionAll.recommend) {
                    if (AdDataUtil.isNotEmpty(subscriptionAll.country_price.save)) {
                        vipView.findViewById<TextView>(R.id.tv_save_3)?.text =
                            subscriptionAll.country_price.save
                        vipView.findViewById<TextView>(R.id.tv_save_3)?.visibility = View.VISIBLE
                        vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_3)?.visibility = View.GONE
                    } else {
                        vipView.findViewById<TextView>(R.id.tv_save_3)?.visibility = View.GONE
                        vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_3)?.visibility = View.VISIBLE
                    }
                } else {
                    vipView.findViewById<TextView>(R.id.tv_save_3)?.visibility = View.GONE
                    vipView.findViewById<AppCompatImageView>(R.id.iv_rec_hot_3)?.visibility = View.VISIBLE
                }
                try {
                    vipView.findViewById<TextView>(R.id.tv_desc_3)?.text =
                        if (subscriptionAll.trial) {
                            vipView.buildTrialText(subscriptionAll)
                        } else {
                            vipView.context?.getString(
                                R.string.VIP_DetailedView_TXT_Card3_RecomLimitless,
                                vipView.context?.getString(PermissionUtils.getPermissionTitleRes(subscriptionAll.period)),
                                if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                                    subscriptionAll.country_price.discount_price
                                } else {
                                    subscriptionAll.country_price.discount_price_api
                                }
                            )
                        }
                } catch (e: Exception) {
                }

                vipView.updatePeriodStyle(
                    subscriptionAll.period,
                    vipView.findViewById(R.id.tv_period_3),
                    vipView.findViewById(R.id.tv_desc_3),
                    vipView.findViewById(R.id.tv_discount_price_3),
                    vipView.findViewById(R.id.tv_original_price_3),
                    vipView.findViewById(R.id.cl_3),
                    vipView.findViewById(R.id.iv_buy_3)
                )
            } while (false)
        }
    }


    /**
     * Joins the trial heading and the formatted trial description into one string and colours each
     * part with its own span. The heading covers [0, head.length) and the description covers
     * [head.length, total). For example, a 5-character heading and a 20-character description give
     * spans 0–5 and 5–25. All callers run this inside a try block.
     */
    private fun buildTrialText(subscriptionAll: SubscriptionAll): SpannableString {
        val head = context?.getString(R.string.tip_try_out1) ?: ""
        // The format arguments, in order, are the trial days, the period title, and the discount
        // price (the API value when it is non-empty).
        val desc = context?.getString(
            R.string.VIP_DetailedView_TXT_Card3_RecomLimitless_Trail,
            subscriptionAll.trial_days,
            context?.getString(PermissionUtils.getPermissionTitleRes(subscriptionAll.period)),
            if (subscriptionAll.country_price.discount_price_api.isNullOrEmpty()){
                subscriptionAll.country_price.discount_price
            } else {
                subscriptionAll.country_price.discount_price_api
            }
        ) ?: ""
        val ssb = SpannableString("$head$desc")
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_000000)),
            0,
            head.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_000000)),
            head.length,
            head.length + desc.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    override fun getLayoutId(): Int =
        R.layout.vip_view3

    /**
     * The three cards, the close icon and the renew text all go to this view's `onClick`. A retry
     * on the empty view calls `refreshMemberState(false)` instead.
     */
    override fun initListeners() {
        findViewById<ViewGroup?>(R.id.cl_item_1)?.setOnClickListener(this)
        findViewById<ViewGroup?>(R.id.cl_item_2)?.setOnClickListener(this)
        findViewById<ViewGroup?>(R.id.cl_item_3)?.setOnClickListener(this)
        findViewById<VipEmptyView?>(R.id.vipEmptyview)?.setOnVipEmptyViewCallBack(object :
            VipEmptyView.OnVipEmptyViewCallBack {
            override fun onRetry() {
                refreshMemberState(false)
            }

        })
        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_renew)?.setOnClickListener(this)
    }

    /**
     * Sets `design_AB` to "3" for the base view before the unsubscribe link is set up.
     */
    override fun initViews() {
        design_AB = "3"
        updateUnsubscribeView()
    }

    /**
     * The work is posted to the UI thread because it may be triggered from member-state updates.
     * With an empty model it returns at once and leaves the loading indicator and the current
     * visibility untouched.
     */
    override fun refreshView() {
        AdThreadUtil.runOnUiThread(object : Runnable {
            override fun run() {
                if (AdDataUtil.isEmpty(mSubscriptionAllItemModel)) {
                    return
                }
                // The loading indicator is hidden, the scroll content shown and the empty view
                // hidden before any card is bound.
                dismissLoading()
                findViewById<NestedScrollView?>(R.id.nsv_vip)?.visibility = View.VISIBLE
                findViewById<ViewGroup?>(R.id.vipEmptyview)?.visibility = View.GONE
                findViewById<ViewGroup?>(R.id.cl_vip_item)?.visibility = View.VISIBLE
                // Each later item is bound only if the earlier ones were
                if (bindFirstItem(this@NewVipView3) && bindSecondItem(this@NewVipView3)) {
                    bindThirdItem(this@NewVipView3)
                }
            }
        })
    }

    /**
     * For a member whose `mPeriod` is at least the card's `period`, the texts turn dark and
     * `clPosition` is hidden. `ivBuy` is shown only when the periods are equal. In every other
     * case the texts get highlight colours, `clPosition` is shown and `ivBuy` is hidden. For
     * example, with `mPeriod` = 2: a period-1 card is dark without `ivBuy`, a period-2 card is
     * dark with `ivBuy`, and a period-3 card is highlighted. The else branch leaves `tvDesc`'s
     * colour as it was.
     */
    private fun updatePeriodStyle(
        period: Int,
        tvPeriod: TextView?,
        tvDesc: TextView?,
        tvDiscountPrice: TextView?,
        tvOriginalPrice: TextView?,
        clPosition: ConstraintLayout?,
        ivBuy: AppCompatImageView?
    ) {
        // The flag from `StringHelper.readFlag` is used when there is a cached VIP state and
        // `isThrottledWall5s` is true. Otherwise `memberlevel > 0` is passed to `setFlagAndRead`
        // and its result is used. A missing user model counts as level 0, which gives false.
        var isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            StringHelper.readFlag()
        } else {
            StringHelper.setFlagAndRead(UserManager.getUserModel()?.memberlevel ?: 0 > 0)
        }
        // Period codes are compared as plain integers, so a larger code counts as covering every
        // smaller one.
        if (isVip && mPeriod >= period) {
            tvPeriod?.setTextColor(ContextCompat.getColor(context, R.color.text_000000))
            tvOriginalPrice?.setTextColor(ContextCompat.getColor(context, R.color.text_000000))
            tvDiscountPrice?.setTextColor(ContextCompat.getColor(context, R.color.text_000000))
            tvDesc?.setTextColor(ContextCompat.getColor(context, R.color.text_000000))
            clPosition?.visibility = View.GONE
            if (mPeriod == period) {
                ivBuy?.visibility = View.VISIBLE
            } else {
                ivBuy?.visibility = View.GONE
            }
        } else {
            tvPeriod?.setTextColor(ContextCompat.getColor(context, R.color.text_3E85FE))
            tvDiscountPrice?.setTextColor(ContextCompat.getColor(context, R.color.text_999999))
            tvOriginalPrice?.setTextColor(ContextCompat.getColor(context, R.color.text_ccc))
            clPosition?.visibility = View.VISIBLE
            ivBuy?.visibility = View.GONE
        }
    }

    /**
     * Members see `tv_vip_desc` underlined, and tapping it opens the store's subscription
     * management page through the throttled `FunctionClickListener`. Non-members get the view
     * hidden. It uses the same membership check as `updatePeriodStyle`.
     */
    private fun updateUnsubscribeView() {
        val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            StringHelper.readFlag()
        } else {
            StringHelper.setFlagAndRead(UserManager.getUserModel()?.memberlevel ?: 0 > 0)
        }
        if (isVip) {
            findViewById<TextView?>(R.id.tv_vip_desc)?.visibility = View.VISIBLE
            // Assigning `flags` makes underline the only paint flag on this text.
            findViewById<TextView?>(R.id.tv_vip_desc)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            findViewById<TextView?>(R.id.tv_vip_desc)?.setOnClickListener(FunctionClickListener {
                ClickUtils.openUrl(context, "https://play.google.com/store/account/subscriptions")
            })
        } else {
            findViewById<TextView?>(R.id.tv_vip_desc)?.visibility = View.GONE
        }
    }

    /**
     * Posted through `BaseApp.post`. It shows the cancellation toast, swaps the scroll content for
     * the empty view so retry is available, then tells the callback the screen is closing.
     */
    override fun resetState() {
        BaseApp.post(object : Runnable {
            override fun run() {
                ToastUtils.showShortToast(R.string.user_Member_txt_Purchasedcancelled)
                findViewById<NestedScrollView?>(R.id.nsv_vip)?.visibility = View.GONE
                findViewById<ViewGroup?>(R.id.vipEmptyview)?.visibility = View.VISIBLE
                mOnVipCallBack?.onVipClose()
            }
        })
    }


    /**
     * The fast-click guard runs before dispatch, so a quick second tap on any control is ignored.
     * When `v` is null, `id` is null and no branch matches.
     */
    override fun onClick(v: View?) {
        val id = v?.id

        if (ClickUtils.isFastClick()) {
            return
        }

        if (id == R.id.tv_renew) {
            restorePurchases()
        } else if (id == R.id.iv_close) {
            // Closing reports `onVipPayFinish` to the callback.
            mOnVipCallBack?.onVipPayFinish()
        } else if (id == R.id.cl_item_1) {
            // Indices 0, 1 and 2 match the `getSubscriptionAt` positions used to bind the cards,
            // so `buyItem` buys the plan shown on the tapped card.
            mCheckIndex = 0
            buyItem()
        } else if (id == R.id.cl_item_2) {
            mCheckIndex = 1
            buyItem()
        } else if (id == R.id.cl_item_3) {
            mCheckIndex = 2
            buyItem()
        }
    }

    /**
     * The cards are refreshed asynchronously by `refreshView`, while the header, badges and renew
     * button update right away from `isVip`. Both branches finish with `getItems`.
     */
    override fun updateMemberState(isSuccess: Boolean, isVip: Boolean, isCancel: Boolean, endTime: Long?) {
        refreshView()
        updateUnsubscribeView()
        if (isVip) {
            findViewById<AppCompatImageView?>(R.id.img_sub)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.tv_renew)?.visibility = View.GONE
            findViewById<LinearLayout?>(R.id.ll_vip)?.visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView?>(R.id.img_sub)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tv_renew)?.visibility = View.VISIBLE
            findViewById<LinearLayout?>(R.id.ll_vip)?.visibility = View.GONE
        }
        // `isCancel` is passed to `setVipData`, which builds the grid only when no populated
        // adapter exists yet.
        setVipData(isCancel)
        if (!isVip) {
            findViewById<TextView?>(R.id.tv_top_txt)?.setText(R.string.Calendar_privacy_txt)
            getItems()
        } else {
            findViewById<TextView?>(R.id.tv_top_txt)?.text = context?.getString(R.string.VIP_Member_Title)
            findViewById<TextView?>(R.id.tv_sub_type)?.text =
                context?.getString(
                    when (mPeriod) {
                        1 -> R.string.VIP_MemberSub_Txt_PurchasedMonthlySub
                        2 -> R.string.VIP_MemberSub_Txt_PurchasedAnnualSub
                        3 -> R.string.VIP_MemberSub_Txt_PurchasedLimitedTimeSub
                        4 -> R.string.VIP_MemberSub_Txt_PurchasedPeriod4Sub
                        5 -> R.string.VIP_MemberSub_Txt_PurchasedPeriod5Sub
                        else -> R.string.VIP_MemberSub_Txt_PurchasedSub
                    }
                )
            getItems()
        }
    }

    /**
     * The check `adapter?.isNullOrEmpty() != false` is true both for a null adapter (null !=
     * false) and for an empty one. So calls from `setup` and from `updateMemberState` build the
     * grid only once, as long as it holds items.
     */
    fun setVipData(isEmpty: Boolean = false) {
        if (adapter?.isNullOrEmpty() != false) {
            // The grid has three columns, one per perk added below. It uses `mActivity` as its
            // context, so `setup` must assign it first.
            val mLayoutManager = GridLayoutManager(mActivity, 3)
            findViewById<RecyclerView?>(R.id.recyclerview)?.layoutManager = mLayoutManager
            // Nested scrolling is turned off so the grid scrolls together with the surrounding
            // `NestedScrollView` instead of on its own.
            findViewById<RecyclerView?>(R.id.recyclerview)?.isNestedScrollingEnabled = false
            adapter = SubscriptionAdapter()
            findViewById<RecyclerView?>(R.id.recyclerview)?.adapter = adapter
            adapter?.setOnItemClickListener(object : BaseItemAdapter.OnItemClickListener<Vip> {
                override fun onItemClick(itemView: View?, item: Vip?, position: Int) {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    // Only the `autoClean` and `autoScanned` perks open a screen. A click on the
                    // first perk, or on a null item, does nothing.
                    when(item?.nameId) {
                        R.string.autoClean -> {
                            mActivity?.openActivity(AutoJunkFileActivity::class.java)
                        }
                        R.string.autoScanned -> {
                            mActivity?.openActivity(AutoSafeActivity::class.java)
                        }
                    }
                }
            })
            // Three fixed perks; each `Vip` pairs an icon resource with a name resource, and
            // `nameId` is the value matched in the click handler above.
            val datas = ArrayList<Vip?>()
            datas.add(Vip(R.drawable.ic_vip_3, R.string.vip_clean_garbage))
            datas.add(Vip(R.drawable.ic_vip_8, R.string.autoClean))
            datas.add(Vip(R.drawable.ic_vip_9, R.string.autoScanned))
            adapter?.addAll(datas)
        }

    }

    /** Forwards clicks to [callback], ignoring rapid repeated clicks. */
    class FunctionClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickUtils.isFastClick()) return
            callback(v)
        }
    }

    /**
     * Must be called before any purchase or grid work. The fields are assigned first because
     * `GooglePayUtil` and `setVipData` both read `mActivity`. `mIsSelectSVip` is reset to false on
     * each call, and the perks grid is built at the end.
     */
    fun setup(
        activity: BaseActivity,
        fragment: BaseFragment?,
        type: Int,
        propertyId: String?,
        onVipCallBack: BaseVipView.OnVipCallBack,
        isOnlyShowSVip: Boolean
    ) {
        this.mActivity = activity
        this.mFragment = fragment
        this.mType = type
        this.mProperty_id = propertyId
        this.mOnVipCallBack = onVipCallBack
        this.mIsOnlyShowSVip = isOnlyShowSVip
        setRxBus()
        this.mGooglePayUtil = GooglePayUtil(mActivity)
        mIsSelectSVip = false
        setVipData()
    }
}
