/*
 * Screen for managing notification-clean keywords. The keys list is shared by reference with a
 * flexbox-laid-out adapter, so refilling it and calling notifyDataSetChanged updates the chips.
 * Adding a keyword inserts it through the DAO helper and appends the stored copy locally. Each
 * chip's remove icon gets a KeyDeleteClickListener built from the adapter and the bound item.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.NotificationKeywordAddEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.local.helper.NotificationCleanKeyDaoHelper
import com.cylerix.android.keepbooster.data.model.NotificationCleanKey
import com.cylerix.android.keepbooster.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.activity_notification_clean_key_hint.*

/**
 * 通知管理
 */
class NotificationCleanKeyHintActivity : BaseActivity() {

    private var adapter: NotificationCleanKeyAdapter? = null
    // The adapter holds this exact list object, so it is only mutated in place and never
    // reassigned.
    private var keys = mutableListOf<NotificationCleanKey>()
    internal val daoHelper = NotificationCleanKeyDaoHelper()

    internal fun loadKeys() {
        // Clearing first makes a reload replace the entries rather than append to them. If loadAll
        // returns null, the list stays empty and no notify is sent.
        keys.clear()
        val loadKeys = daoHelper.loadAll()
        loadKeys?.let {
            keys.addAll(loadKeys)
            // If this runs before initView has built the adapter, the notify is skipped, but the
            // adapter is then created over the already-filled list.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutId() = R.layout.activity_notification_clean_key_hint

    override fun initExtras() {
    }

    override fun initData() {
        loadKeys()
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("NotificationBarClean_KeyWords_Show")

        initStatusBar()
        setTitleText(getString(R.string.notification_clean_key_hint_title))

        //关键词区域
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = 0
        flexboxLayoutManager.justifyContent = 2
        recyclerView?.layoutManager = flexboxLayoutManager
        adapter = NotificationCleanKeyAdapter(keys)
        recyclerView?.adapter = adapter
    }

    override fun initListeners() {
        btnAdd?.setOnClickListener {
            // A tap that ClickUtils reports as a fast click is dropped before any validation or
            // insert.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val content = etKeyContent?.text?.toString()
            // TextUtils.isEmpty treats both null and "" as empty, but whitespace-only text passes
            // through.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToastText("不能为空")
                return@setOnClickListener
            }
            val key = NotificationCleanKey(content?:"")
            val insert = daoHelper.insert(key)
            // A negative return from insert counts as failure; otherwise the returned value builds
            // the local entry alongside the text.
            if (insert < 0) {
                ToastUtils.showToastText("添加失败")
                return@setOnClickListener
            } else {
                keys.add(NotificationCleanKey(insert, content))
                adapter?.notifyDataSetChanged()
                // The field is cleared only after a successful insert, so text that failed to save
                // stays editable.
                etKeyContent.setText(null)
                EventReporter.reportEvent(NotificationKeywordAddEvent(content?:""))
            }
        }
    }

    // An inner class, so it can expose the enclosing activity through the activity property.
    internal inner class NotificationCleanKeyAdapter(data: List<NotificationCleanKey>) : BaseQuickAdapter<NotificationCleanKey, BaseViewHolder>(R.layout.item_notification_clean_key, data) {
        val activity: NotificationCleanKeyHintActivity get() = this@NotificationCleanKeyHintActivity
        override fun convert(helper: BaseViewHolder?, item: NotificationCleanKey?) {
            if (helper == null || item == null) {
                return
            }
            helper.setText(R.id.tvKey, item.key)
            // A new listener is attached on every bind, tied to the item currently shown in that
            // row.
            helper.getView<View>(R.id.ivRemove).setOnClickListener(KeyDeleteClickListener(this, item))
        }
    }
}
