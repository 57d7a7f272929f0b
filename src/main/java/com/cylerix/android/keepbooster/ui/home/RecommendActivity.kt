/*
 * Shows a recommendation page where six feature cards, shuffled into random order, are paged in a
 * banner, and the start button opens MainActivity in the mode tied to the visible card. initView
 * copies and shuffles the shared LUCKY_ITEMS into items, colours the root layout from the first
 * card and builds a RecommendBannerAdapter over items. A page callback then blends the background
 * between neighbouring card colours while scrolling. initData wires the title, change icon and
 * start button through ClickGuard, and the start button relies on the adapter that initView
 * created.
 */
package com.cylerix.android.keepbooster.ui.home

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.RecommendBannerAdapter
import com.cylerix.android.keepbooster.widget.banner.Banner
import com.pelrivik.android.base.StatusBarUtils
import com.pelrivik.android.base.utils.ClickUtils

class RecommendActivity : BaseActivity() {

    companion object {
        private fun startMainActivity(
            context: Context,
            mode: Int,
        ) {
            // Each card's lambda calls this with the activity as context and passes its own mode
            // number as the intent_param_mode extra.
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("intent_param_mode", mode)
            })
        }

        /**
         * Each card pairs title, summary, icon and background colour resources with a lambda that
         * starts MainActivity in its own mode. The list is shared by every instance, and initView
         * copies it before shuffling.
         */
        private val LUCKY_ITEMS = arrayListOf(
            RecommendBannerData(
                R.string.subscription_title12,
                R.string.subscription_summary10,
                R.drawable.ic_rec_clean,
                R.color.bg_rec_clean,
            ) {
                startMainActivity(it, 6)
            },
            RecommendBannerData(
                R.string.boost_boost_title,
                R.string.hometab_ram_button9,
                R.drawable.ic_rec_booster,
                R.color.bg_rec_booster,
            ) {
                startMainActivity(it, 10)
            },
            RecommendBannerData(
                R.string.subscription_summary53,
                R.string.app_manager_title,
                R.drawable.ic_rec_intrusion,
                R.color.bg_rec_intrusion,
            ) {
                startMainActivity(it, 31)
            },
            RecommendBannerData(
                R.string.out_cooler_tools_tem28,
                R.string.rec_cooler_desc,
                R.drawable.ic_rec_cooler,
                R.color.bg_rec_cooler,
            ) {
                startMainActivity(it, 33)
            },
            RecommendBannerData(
                R.string.subscription_title5,
                R.string.out_battery_summary15,
                R.drawable.ic_rec_power,
                R.color.bg_rec_power,
            ) {
                startMainActivity(it, 11)
            },
            RecommendBannerData(
                R.string.clean_clean,
                R.string.home_clean_function_title,
                R.drawable.ic_rec_privacy,
                R.color.bg_rec_privacy,
            ) {
                startMainActivity(it, 5)
            },
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rec
    }

    override fun initBaseSettings() {
    }

    private val items = arrayListOf<RecommendBannerData>()
    private var adapter: RecommendBannerAdapter? = null
    private var currentItem: RecommendBannerData? = null
    private var bgColor: Int = 0x7F80

    override fun onStop() {
        super.onStop()
        // Banner views are cleared only when the activity is closing, not on a plain stop. Any
        // error from the lookup, the cast or the removal is swallowed.
        if (isFinishing) {
            try {
                if (findViewById<Banner>(R.id.banner) != null) {
                    (findViewById<Banner>(R.id.banner) as RelativeLayout).removeAllViews()
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun initView() {
        items?.clear()
        val itemList = arrayListOf<RecommendBannerData>()
        itemList.addAll(LUCKY_ITEMS)
        // Each round picks one random remaining card and moves it across, so items ends up holding
        // all six cards in random order. Example: with four cards left, Math.random()*4 lies in
        // [0,4), toInt gives 0..3, and the modulo keeps the index inside the list.
        for (i in 0 until LUCKY_ITEMS.size) {
            val index = (Math.random() * itemList.size).toInt() % itemList.size
            // resolveColor runs on each card as it is stored, and onPageScrolled later reads the
            // card's color.
            items?.add(itemList.removeAt(index).apply { resolveColor(this@RecommendActivity) })
        }

        // By now items holds every card, so index 0 exists, and the first page's colour becomes
        // the starting background.
        currentItem = items[0]
        currentItem?.apply {
            bgColor = ContextCompat.getColor(this@RecommendActivity, colorId)
        }
        findViewById<RelativeLayout>(R.id.layout_rec)?.apply {
            setBackgroundColor(bgColor)
        }

        findViewById<Banner>(R.id.banner)?.apply {
            setInfiniteScroll(false)
        }

        findViewById<Banner>(R.id.banner)?.apply {
            this@RecommendActivity.adapter = RecommendBannerAdapter(items)
            setAdapter(this@RecommendActivity.adapter!!)
        }

        findViewById<Banner>(R.id.banner)?.addOnPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val color1 = items[position].color
                // The page after the last one wraps to index 0. Example: with six cards, position
                // 5 blends toward items[0], while position 2 with offset 0.25 gives a colour a
                // quarter of the way from card 2 to card 3.
                val color2 = items[(if (position + 1 == items.size) 0 else position + 1)].color
                val evaluator = ArgbEvaluator()
                val color = evaluator.evaluate(positionOffset, color1, color2)
                findViewById<RelativeLayout>(R.id.layout_rec)?.apply {
                    setBackgroundColor(color as Int)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val item = adapter?.get(position)
                // The change icon sets this flag before it changes the banner data, and it is
                // cleared once a page is selected.
                if (isChanging) {
                    isChanging = false
                }
            }
        })
    }

    private var lastChangeTime = 0L
    private var isChanging = false

    override fun initData() {
        findViewById<AppCompatTextView>(R.id.page_title)?.setOnClickListener(object : ClickGuard(PAGE_TITLE) {
            override fun onGuardedClick(v: View?) {
                finish()
            }
        })
        findViewById<AppCompatImageView>(R.id.ic_change)?.setOnClickListener(object : ClickGuard(IC_CHANGE) {
            override fun onGuardedClick(v: View?) {
                // Taps that come within 600 ms of the last accepted one are dropped. Example: if a
                // tap was accepted at 10000 ms, a tap at 10400 ms gives 400 < 600 and returns.
                if (System.currentTimeMillis() - lastChangeTime < 600) {
                    return
                }

                isChanging = true

                findViewById<Banner>(R.id.banner)?.changeData()
                lastChangeTime = System.currentTimeMillis()
            }
        })
        findViewById<Button>(R.id.start_btn)?.setOnClickListener(object : ClickGuard(START_BTN) {
            override fun onGuardedClick(v: View?) {
                // Falls back to page 0 when the banner is missing and runs that card's lambda. The
                // activity finishes whether or not a card was found.
                val item = adapter?.get(findViewById<Banner>(R.id.banner)?.getCurrentPager() ?: 0)
                item?.apply {
                    clickFunction?.invoke(this@RecommendActivity)
                }
                finish()
            }
        })
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        hideTitleBar()
        // Gives tv_status_bar the full width and the status bar's height, so the rest of the
        // layout starts below the system bar.
        cachedStatusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        val layoutParams = findViewById<TextView>(R.id.tv_status_bar).layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = cachedStatusBarHeight
        findViewById<TextView>(R.id.tv_status_bar)?.layoutParams = layoutParams
        try {
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.page_title)?.setText(R.string.recommend)
        } catch (e: Exception) {
        }
    }

    // Ignores clicks that follow too quickly on a previous one
    private open class ClickGuard(private val key: Int) : View.OnClickListener {
        /**
         * The first when drops fast repeat clicks for the three known keys and throws
         * NullPointerException for any other key. The second when passes the remaining clicks to
         * onGuardedClick.
         */
        override fun onClick(v: View?) {
            when (key) {
                PAGE_TITLE, IC_CHANGE, START_BTN -> if (ClickUtils.isFastClick()) return
                else -> throw NullPointerException()
            }
            when (key) {
                PAGE_TITLE -> onGuardedClick(v)
                IC_CHANGE -> onGuardedClick(v)
                START_BTN -> onGuardedClick(v)
            }
        }

        /**
         * Does nothing by default, and each listener in initData overrides it.
         */
        open fun onGuardedClick(v: View?) {
        }
    }
}

/**
 * These keys select which ClickGuard branch runs, and ClickGuard accepts only these three values.
 */
private val PAGE_TITLE = 0
private val IC_CHANGE = 1
private val START_BTN = 2
