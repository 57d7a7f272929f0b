/*
 * Shows one recommendation card. The mode property picks the card's texts and round logo, and a
 * tap on the confirm button becomes an activity launch plus a callback. Setting mode fills the
 * views bound in initView. The tap handler then looks up the same mode in
 * CARDVIEW_RECOMMENDLIST_MAP_Click to start MainActivity with a screen number. Some modes also
 * write a preference flag to false, and the constructor reads several such flags into
 * recommendlistMap once. Both constructors inflate and bind the views before mode can be set.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.AppSpecialClean
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import g.b.a.strings.StringHelper
import java.util.LinkedHashMap
import java.util.SortedMap

/**
 * Card that recommends a feature for the current mode and opens it when the button is tapped.
 */
class FeatureCardView : FrameLayout {
  /**
   * Receives the card's mode after a confirm tap that passed btnClickListener, once any activity
   * launch for that mode has been attempted.
   */
  interface OnModeClickCallback {
    fun onModeSelected(mode: Int)
  }

  /**
   * Bound once in initView. They stay null if inflation failed or the layout lacks the id. Every
   * later use goes through a null-safe call, except loadLogo's use of logoView, which asserts
   * non-null.
   */
  private var subtitleView: TextView? = null
  private var detailView: TextView? = null
  private var confirmView: TextView? = null
  private var logoView: ImageView? = null


  // card mode -> action that opens MainActivity with the matching screen mode
  val CARDVIEW_RECOMMENDLIST_MAP_Click: SortedMap<Int, () -> Unit> = sortedMapOf<Int, () -> Unit>(
    0 to {
      // Each entry maps a card mode to a different screen number for MainActivity. For example,
      // card mode 4 starts it with intent_param_mode 15. The lambdas read context only when
      // invoked, so building the map starts nothing. Modes without a key, such as 1 or -1, launch
      // nothing on tap.
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 4)
      })
    },
    4 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 15)
      })
    },
    7 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 3)
      })
    },
    8 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 8)
      })
    },
    9 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 7)
      })
    },
    10 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 6)
      })
    },
    11 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 10)
      })
    },
    12 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 11)
      })
    },
    13 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 5)
      })
    },
    14 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 12)
      })
    },
    16 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 14)
      })
    },
    21 to {
      context.startActivity(Intent(context, MainActivity::class.java).apply {
        putExtra("intent_param_mode", 25)
      })
    }
  )


  /**
   * Holds -1 until assigned. The setter updates views before storing, so inside the when the
   * property still reads the previous mode. A value with no branch, such as 2, stores the mode but
   * leaves texts and logo as they were. No branch sets visibility back to View.VISIBLE after -1
   * hid the card.
   */
  var mode: Int = -1
    set(value) {
      when (value) {
        -1 -> {
          visibility = View.GONE
        }

        0 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_6)
          detailView?.setText(R.string.feature_card_detail_13)
          loadLogo(R.drawable.ic_logo_photo)
          confirmView?.setText(R.string.feature_card_confirm_2)

          // Clears the flag that initRecommendlistMap reads for key 0. recommendlistMap is only
          // built at construction, so an existing card's map keeps the old value.
          PreferenceHelper.getInstance().setBoolean("is_first_to_clean", false)
        }
        1 -> {
          // The autostart label comes from PermissionUtils using the context, not from a fixed
          // string resource.
          subtitleView?.text = PermissionUtils.getAutostartLabel(context)
          detailView?.setText(R.string.feature_card_detail_12)
          loadLogo(R.drawable.ic_logo_auto_start)
          confirmView?.setText(R.string.new_recommend_single_line_sl_3)
          PreferenceHelper.getInstance().setBoolean("is_first_to_selfstart", false)
        }
        4 -> {
          subtitleView?.setText(R.string.feature_card_subtitle)
          detailView?.setText(R.string.feature_card_detail)
          loadLogo(R.drawable.ic_logo_junk)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        7 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_5)
          detailView?.setText(R.string.feature_card_detail_8)
          loadLogo(R.drawable.ic_logo_notification)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        8 -> {
          subtitleView?.setText(R.string.new_recommend_single_line_sl_title_2)
          detailView?.setText(R.string.feature_card_detail_7)
          loadLogo(R.drawable.ic_logo_battery)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        9 -> {
          subtitleView?.setText(R.string.new_recommend_single_line_sl_title_4)
          detailView?.setText(R.string.feature_card_detail_3)
          loadLogo(R.drawable.svg_tool_boost)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        10 -> {
          subtitleView?.setText(R.string.notification_clean_result_title)
          detailView?.setText(R.string.feature_card_detail_5)
          loadLogo(R.drawable.ic_logo_notification_clean)
          confirmView?.setText(R.string.feature_card_confirm_2)

          // Same pattern as mode 0, for the notification-clean flag read into key 10.
          PreferenceHelper.getInstance().setBoolean("is_first_to_notification_clean", false)
        }
        11 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_3)
          detailView?.setText(R.string.feature_card_detail_6)
          loadLogo(R.drawable.ic_logo_app_manager)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        12 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_4)
          detailView?.setText(R.string.feature_card_detail_2)
          loadLogo(R.drawable.ic_logo_security)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        13 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_8)
          detailView?.setText(R.string.feature_card_detail_10)
          loadLogo(R.drawable.ic_logo_boost)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        14 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_9)
          detailView?.setText(R.string.feature_card_detail_11)
          loadLogo(R.drawable.ic_logo_weather)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        16 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_7)
          detailView?.setText(R.string.feature_card_detail_9)
          loadLogo(R.drawable.ic_rec_notification)
          confirmView?.setText(R.string.feature_card_confirm_2)
        }
        21 -> {
          subtitleView?.setText(R.string.feature_card_subtitle_2)
          detailView?.setText(R.string.feature_card_detail_4)
          loadLogo(R.drawable.ic_logo_cpu)
          // The only branch using feature_card_confirm. Every other branch except mode 1 uses
          // feature_card_confirm_2.
          confirmView?.setText(R.string.feature_card_confirm)
          PreferenceHelper.getInstance().setBoolean("is_first_to_depth_clean", false)
        }
      }
      field = value
    }
  var onClickCallback: OnModeClickCallback? = null
  /**
   * Gate for confirm taps: returning false skips both the launch and onClickCallback. The default
   * lets every tap through.
   */
  var btnClickListener: () -> Boolean = { true }

  /**
   * Maps card mode to whether that feature is still recommended. Iteration follows the insertion
   * order written in initRecommendlistMap.
   */
  var recommendlistMap: LinkedHashMap<Int, Boolean> = linkedMapOf()

  constructor(context: Context) : super(context) {
    initView()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initView()
  }

  private fun initView() {
    try {
      // An inflation failure is swallowed. The findViewById calls below then find nothing, and the
      // views stay null.
      View.inflate(context, R.layout.view_feature_card, this)
    } catch (e: Exception) {
    }

    subtitleView = findViewById(R.id.tv_subtitle)
    detailView = findViewById(R.id.tv_detail)
    confirmView = findViewById(R.id.tv_confirm)
    logoView = findViewById(R.id.iv_logo)

    confirmView?.setOnClickListener {
      // Taps too close together are dropped before the gate is consulted.
      if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
      if (btnClickListener()) {
        try {
          // A failing launch is printed and does not stop onClickCallback from running afterwards.
          CARDVIEW_RECOMMENDLIST_MAP_Click[mode]?.invoke()
        } catch (e: Throwable) {
          e.printStackTrace()
        }

        onClickCallback?.onModeSelected(mode)
      }
    }

    initRecommendlistMap()
  }

  private fun initRecommendlistMap() {
    // first get status
    val resultJunkIsNeedClear = PreferenceHelper.getInstance().getBoolean("is_first_to_clean", true)
    // Key 4 is true only when its flag is unset or true and at least one package listed in
    // AppSpecialClean is installed. The && skips the package scan when the flag is false.
    val resultAppSpecialCleanIsNeedClear = PreferenceHelper.getInstance().getBoolean("is_first_to_app_specialclear", true) &&
      AppSpecialClean.values().map { it.pkgName }.any { AppInstallReceiver.isInstalled(it) }
    val resultSafeIsNeedClear = PreferenceHelper.getInstance().getBoolean("is_first_to_security", true)
    val resultNotificationIsNeedClear = PreferenceHelper.getInstance().getBoolean("is_first_to_notification_clean", true)
    val resultImageIsNeedClear = PreferenceHelper.getInstance().getBoolean("is_first_to_image_clean", true)
    val resultLargeFileIsNeedClear = PreferenceHelper.getInstance().getBoolean("is_first_to_largefile_clean", true)

    // init
    recommendlistMap = linkedMapOf(
      // clear mode
      0 /*垃圾清理*/ to resultJunkIsNeedClear,
      4 /*app专清*/ to resultAppSpecialCleanIsNeedClear,
      7 /*病毒*/ to resultSafeIsNeedClear,
      10 /*消息清理*/ to resultNotificationIsNeedClear,
      11 /*图片清理*/ to resultImageIsNeedClear,
      12 /*大文件*/ to resultLargeFileIsNeedClear
    )
  }

  private fun loadLogo(resId: Int) {
    // Falls back to the context returned by StringHelper.getAppContext if the view's context is
    // null.
    val requestContext: Context = context ?: StringHelper.getAppContext("BaseApp.getInstance()")
    try {
      // Disk caching of all variants is enabled, while skipMemoryCache makes each load bypass
      // Glide's memory cache.
      val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
      try {
        // circleCrop is applied inside its own try, so a failure there still lets the image load
        // without the crop.
        requestOptions.circleCrop()
      } catch (e: Throwable) {
        e.printStackTrace()
      }

      // logoView!! throws when the logo view was not bound. The outer catch prints that, and the
      // logo is left unchanged.
      Glide.with(requestContext).asBitmap().load(resId)
        .apply(requestOptions)
        .into(logoView!!)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

}
