/*
 * Lists the ignored threats returned by PermissionUtils.getSecurityList in an EmptyRecyclerView,
 * with the empty layout set as its empty view. The list is rebuilt on every resume. Each row's
 * restore and repair clicks come back here through OnTwoClickListener.
 */
package com.cylerix.android.keepbooster.ui.security

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SecurityIgnoreAdapter
import com.cylerix.android.keepbooster.adapter.holder.SecurityIgnoreViewHolder
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.widget.EmptyRecyclerView

/**
 * The ignored risks (opened from the settings and the scan result): restore puts a risk back into
 * the scan results, repair uninstalls the app or deletes the file.
 */
class SecurityIgnoreListActivity : BaseActivity(), SecurityIgnoreViewHolder.OnTwoClickListener {

    /**
     * Created once with the activity; initView attaches it to the list and sets this activity as
     * its click listener.
     */
    private val adapter = SecurityIgnoreAdapter()

    override fun getLayoutId(): Int = R.layout.activity_security_ingore_list

    override fun initView(savedInstanceState: Bundle?) {
        setSubTitleRes(R.string.security_ignore_list)
        adapter.setListener(this)
        findViewById<EmptyRecyclerView>(R.id.empty_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@SecurityIgnoreListActivity)
            adapter = this@SecurityIgnoreListActivity.adapter
            setEmptyView(this@SecurityIgnoreListActivity.findViewById<LinearLayout>(R.id.empty))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so an app uninstalled meanwhile leaves the list.
        adapter.clear()
        // Clearing first keeps rows from doubling on each resume.
        adapter.addAll(PermissionUtils.getSecurityList())
    }

    override fun onRestoreClick(security: Security?) {
        // The stored ignore list is updated first, then the row leaves this screen.
        ThreatScanner.removeFromIgnoreList(security?.threatInfo)
        adapter.remove(security)
    }

    override fun onRepairClick(security: Security?) {
        val threatInfo = security?.threatInfo ?: return
        if (threatInfo.isApplication) {
            try {
                // Only the uninstall screen is started here, so the row stays until a later
                // reload.
                startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:" + threatInfo.packageName)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (ThreatScanner.deleteThreatFile(threatInfo)) {
            // Only a successful file deletion removes the row right away.
            adapter.remove(security)
        }
    }
}
