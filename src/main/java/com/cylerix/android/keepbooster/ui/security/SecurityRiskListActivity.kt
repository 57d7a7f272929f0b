/*
 * Lists apps flagged as security risks and opens an app's store page when it is tapped. initView
 * builds the adapter with a header and attaches it to the RecyclerView. initData loads the risk
 * list through RiskAppSource on the io scheduler and passes the result to the adapter on the main
 * thread.
 */
package com.cylerix.android.keepbooster.ui.security

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SecurityRiskAdapter
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.pelrivik.android.base.utils.ClickUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_security_risk_list.*

class SecurityRiskListActivity : BaseActivity() {

    private var adapter: SecurityRiskAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_security_risk_list

    override fun initListener() {
    }

    override fun initData() {
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle. Load
        // errors go to ErrorLogger.
        Observable.create(RiskAppSource)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val riskAppList: List<AppInfo> = it
                // The adapter is created in initView; until then the safe call drops the result.
                adapter?.setNewData(riskAppList)
            }, ErrorLogger)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBar.setSubPageTitle(R.string.boost_Security_scan_items27)
        val header = LayoutInflater.from(this).inflate(
            R.layout.header_security_risk_list_view, null
        )
        adapter = SecurityRiskAdapter()
        adapter?.addHeaderView(header)
        adapter?.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            val info = adapter?.data?.get(position) as AppInfo?
            val context: Context = this
            val packageName = info?.packageName
            // Open the store page, falling back to the browser
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // The market: URI opens whichever installed store handles it. If none does,
                // startActivity throws and the catch falls back to the web listing.
                intent.data = Uri.parse("market://details?id=$packageName")
                // The activity context is used here, so the flag is not required; it is set
                // anyway.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                    // The web fallback names one particular browser activity. If that also fails,
                    // the exception is only printed.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun initEvent() {
    }

}
