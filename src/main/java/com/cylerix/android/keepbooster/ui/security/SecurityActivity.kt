/*
 * Runs a threat scan through SecurityScanView. When the scan ends, the scan view is hidden and
 * either a safe-result layout or a list of threats is inflated into fl_security_root. Results are
 * saved through ThreatScanner and published to ScanDataHolder, which is cleared before each scan
 * and marked ready after it. Each list row reports ignore and repair actions back here. onResume
 * removes rows whose app or file no longer exists, and the count label is refreshed after every
 * change.
 */
package com.cylerix.android.keepbooster.ui.security

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SecurityAdapter
import com.cylerix.android.keepbooster.adapter.holder.SecurityViewHolder
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.util.isPackageInstalled
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView
import com.pelrivik.android.base.utils.FileUtils

/**
 * The virus scan screen: SecurityScanView scans the installed apps, and the risks it finds are
 * listed with ignore and uninstall/delete buttons; a scan without risks shows the safe result.
 */
class SecurityActivity : BaseActivity(), SecurityScanView.ScanStateCallback,
    SecurityViewHolder.SecurityActionListener, AutoCleanRecommendView.DelBtnCallback {

    /**
     * Null until a scan with threats finishes; onResume, the row actions and the count treat null
     * as an empty list.
     */
    private var adapter: SecurityAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_security

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back)?.setOnClickListener { finish() }
    }

    override fun initData() {
        // Each creation of this screen starts a new scan.
        startScan(0)
    }

    fun startScan(mode: Int) {
        // The shared holder is cleared before scanning, so old results aren't read while the new
        // scan runs.
        ScanDataHolder.clear()
        findViewById<SecurityScanView>(R.id.scan_view)?.startScan(this)
    }

    override fun onThreatsFound() {
    }

    override fun onScanFinished(threats: ArrayList<ThreatInfo>?) {
        // The result is dropped if the activity is already finishing or destroyed when the scan
        // reports back.
        if (isFinishingOrDestroyed()) return
        // Results are saved and marked ready before any view work, so they are kept even if a view
        // lookup below returns early.
        ThreatScanner.saveScanResults(threats)
        ScanDataHolder.threatList = threats
        ScanDataHolder.isReady = true
        findViewById<SecurityScanView>(R.id.scan_view)?.visibility = View.GONE
        val root = findViewById<FrameLayout>(R.id.fl_security_root) ?: return
        // A null list counts as no threats.
        if (threats.isNullOrEmpty()) {
            // With attachToRoot set to true, the result layout is added into the root frame, so
            // the findViewById calls that follow find views inside it.
            LayoutInflater.from(this).inflate(R.layout.layout_security_ok, root, true)
            findViewById<TextView>(R.id.tv_result)?.setText(R.string.Scan_safe)
            return
        }
        LayoutInflater.from(this).inflate(R.layout.layout_security_no, root, true)
        findViewById<TextView>(R.id.tv_tip)?.setText(R.string.VirusProtection_Results)
        findViewById<TextView>(R.id.tv_ignore_list1)?.apply {
            setText(R.string.security_ignore_list)
            setOnClickListener {
                startActivity(Intent(this@SecurityActivity, SecurityIgnoreListActivity::class.java))
            }
        }
        adapter = SecurityAdapter().apply {
            listener = this@SecurityActivity
            threats.forEach { threatInfo ->
                // App threats are type 14 and file threats type 15, as in the ignore list.
                val security = Security()
                security.type = if (threatInfo.isApplication) 14 else 15
                security.threatInfo = threatInfo
                add(security)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview)?.apply {
            layoutManager = LinearLayoutManager(this@SecurityActivity)
            adapter = this@SecurityActivity.adapter
        }
        // The count shows how many rows were just added; for example, 3 threats show "3".
        updateCount()
    }

    override fun onResume() {
        super.onResume()
        // An app uninstalled or a file deleted from this screen leaves the list on return.
        adapter?.let { list ->
            list.data.filter { !exists(it.threatInfo) }.forEach { list.remove(it) }
            // Runs after the removals, so the label matches the rows that remain.
            updateCount()
        }
    }

    private fun exists(threatInfo: ThreatInfo?): Boolean {
        // A row without threat info counts as gone, so onResume removes it.
        if (threatInfo == null) return false
        return if (threatInfo.isApplication) isPackageInstalled(this, threatInfo.packageName)
        else FileUtils.isFileExists(threatInfo.fileFullPath)
    }

    private fun updateCount() {
        // Shows 0 while no adapter exists.
        findViewById<TextView>(R.id.tv_count)?.text = (adapter?.size ?: 0).toString()
    }

    override fun onIgnore(security: Security?) {
        // The threat is first added to the stored ignore list, then removed from this screen.
        ThreatScanner.addToIgnoreList(security?.threatInfo)
        adapter?.remove(security)
        updateCount()
    }

    override fun onRepair(security: Security?) {
        val threatInfo = security?.threatInfo ?: return
        if (threatInfo.isApplication) {
            try {
                // For apps, only the system uninstall screen is started; the row stays until
                // onResume finds the package gone, so a cancelled uninstall keeps it.
                startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:" + threatInfo.packageName)))
            } catch (e: Throwable) {
                // If the uninstaller can't be started, the error is only logged.
                e.printStackTrace()
            }
        } else if (ThreatScanner.deleteThreatFile(threatInfo)) {
            // File rows are removed only when the deletion reports success.
            adapter?.remove(security)
            updateCount()
        }
    }

    override fun onMenuClick(security: Security?) {
    }

    /**
     * Drops the recommend card (type 13) when its delete button asks for it.
     */
    fun removeVipItem() {
        // Filtering into a separate list first means the data isn't changed while it is being
        // iterated.
        adapter?.let { list -> list.data.filter { it.type == 13 }.forEach { list.remove(it) } }
    }

    override fun onDestroy() {
        // The scan view is released before the base class tears the activity down.
        findViewById<SecurityScanView>(R.id.scan_view)?.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity?) {
            // Same as start with no notification origin and mode -1.
            start(activity, false, -1)
        }

        @JvmStatic
        fun start(activity: Activity?, fromNotification: Boolean, mode: Int) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(activity, SecurityActivity::class.java))
        }
    }
}
