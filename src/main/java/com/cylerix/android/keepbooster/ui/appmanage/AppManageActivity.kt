/*
 * Hosts two pages, an installed-app fragment and a package-file fragment, in a ViewPager with a
 * tab strip. Both fragments live in one shared list that the inner pager adapter reads by index.
 * On save, each fragment is stored in the bundle under its class name, and initViews restores them
 * by the same keys. The package fragment is also kept in its own field so that storage-permission
 * results can start or reset its loading.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.Manifest
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.activity_app_manage.*

/**
 * 应用管理Activity
 */
class AppManageActivity : BaseActivity(), ViewPager.OnPageChangeListener {
  // Read from the "TAG_IS_GO_APK" extra; when true, the pager is moved to index 1, the
  // package-file page.
  private var isGoApk = false
  private var pagerAdapter: AppManagePagerAdapter? = null
  private val fragments = mutableListOf<androidx.fragment.app.Fragment>()
  // Points at the same instance held at index 1 of fragments, so the permission callbacks reach
  // the page the pager shows.
  private var apkFragment: ApkManageFragment? = null

  init {
    CommonDialog()
  }
  
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    fragments.forEach {
      // The key is the simple class name, which matches the lookups in initViews; the two
      // fragments have different classes, so their keys stay unique.
      supportFragmentManager.putFragment(outState, it.javaClass.simpleName, it)
    }
  }
  
  override fun initData() {
    isGoApk = intent.getBooleanExtra("TAG_IS_GO_APK", false)
    if (isGoApk) {
      view_pager?.setCurrentItem(1)
    }
  }
  
  override fun initListeners() {
    view_pager?.addOnPageChangeListener(this)
  }
  
  override fun initEvents() {
  }
  
  override fun initViews(savedInstanceState: Bundle?) {
    EventStatistics.onEvent("Sum_ManageSoftware_Use")
    PreferenceHelper.getInstance().setBoolean("is_first_to_app_manage", false)
    applyTransparentStatusBar(this)
    titleBarView?.setPageLeftBackDrawable(this, R.drawable.icon_back_white)
    titleBarView?.setPageTitle(R.string.app_managemet_title)
    if (savedInstanceState == null) {
      fragments.add(AppManageFragment())
      fragments.add(ApkManageFragment().also { apkFragment = it })
    } else {
      val appFragment = supportFragmentManager.getFragment(savedInstanceState, AppManageFragment::class.java.simpleName) as AppManageFragment?
      val apkFrag = supportFragmentManager.getFragment(savedInstanceState, ApkManageFragment::class.java.simpleName) as ApkManageFragment?
      if (appFragment != null && apkFrag != null) {
        fragments.add(appFragment)
        fragments.add(apkFrag)
        apkFragment = apkFrag
      } else {
        fragments.add(AppManageFragment())
        fragments.add(ApkManageFragment().also { apkFragment = it })
      }
    }
    
    pagerAdapter = AppManagePagerAdapter(supportFragmentManager)
    view_pager?.adapter = pagerAdapter
    val tabTitles = arrayOf(getString(R.string.apk_manage_app_tab), getString(R.string.apk_manage_apk_tab))
    tab_layout?.setupWithViewPager(view_pager)
    // The adapter defines no page titles, so the tabs created by setupWithViewPager are replaced
    // by two titled tabs in pager order.
    tab_layout?.removeAllTabs()
    tab_layout?.addTab(tab_layout.newTab().apply { setText(tabTitles[0]) })
    tab_layout?.addTab(tab_layout.newTab().apply { setText(tabTitles[1]) })
    
  }
  
  override fun getLayoutId(): Int {
    return R.layout.activity_app_manage
  }
  
  override fun onPermissionsDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
    super.onPermissionsDenied(requestCode, deniedPermissions)
    // Clears the fragment's loading flag so a later attempt can load again, then returns to the
    // app tab without animation.
    apkFragment?.resetLoadingFlag()
    view_pager?.setCurrentItem(0, false)
  }
  
  override fun onPageScrollStateChanged(state: Int) {
  
  }
  
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  
  }
  
  override fun onPageSelected(position: Int) {
  
  }
  
  override fun onPermissionsGranted(requestCode: Int, grantPermissions: MutableList<String>) {
    // Only the first granted permission is checked; a read or write storage grant starts the
    // package scan.
    when (grantPermissions[0]) {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
        apkFragment?.startLoading()
      }
    }
  }
  
  // Reads the activity's fragments list directly, so the page count and order follow whatever
  // initViews put there.
  private inner class AppManagePagerAdapter(fm: androidx.fragment.app.FragmentManager?) :
      androidx.fragment.app.FragmentPagerAdapter(fm!!, 1) {
    override fun getCount(): Int {
      return fragments.size
    }
    
    override fun getItem(position: Int): androidx.fragment.app.Fragment {
      return fragments[position]
    }
    
  }
  
  
}
