/*
 * Shows the dangerous-permissions app list. initData runs AppLoader on an io thread, and AppLoader
 * fills apps. The main-thread observer then marks status as loaded, posts a PermissionChangedEvent
 * and calls refreshList to feed the adapter. On re-creation, the list is kept in
 * DangerousPermissionsCache and the status in the Bundle, and initView restores both. Item clicks
 * open AppDetailActivity, and ad-loaded events redraw the adapter.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.PermissionChangedEvent
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.adapter.DangerousPermissionsAdapter
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.android.pelrivik.ad.event.AdLoadedEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn
import io.reactivex.schedulers.Schedulers
import androidx.constraintlayout.motion.widget.dispose2

class DangerousPermissionsAppFragment : BaseFragment() {
    /**
     * Written by AppLoader off the main thread and read on the main thread only after the loader
     * signals, or restored from DangerousPermissionsCache.
     */
    internal var apps: ArrayList<DangerousPermissionsApp>? = null
    private var adapter: DangerousPermissionsAdapter? = null
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * 0 means the list has not been loaded; onNext sets 1, and the value is saved so initData
     * skips reloading after re-creation.
     */
    private var status = 0
    /**
     * Copies apps and inserts a blank placeholder row at index 1 when the list is non-empty, so
     * the adapter gets one row more than the count shown. Example: 4 apps give 5 adapter rows
     * while tv_count shows 4.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshList() {
        val data = apps
        if (data != null) {
            val size = data.size
            val rows = ArrayList(data)
            if (data.size > 0) {
                val dangerousPermissionsApp = DangerousPermissionsApp("", null, 0, false, true)
                rows.add(0 + 1, dangerousPermissionsApp)
            }
            adapter?.addAll(rows)
            val v = view
            val tvCount = v?.findViewById<TextView>(R.id.tv_count)
            if (tvCount != null) {
                // Uses size taken before the placeholder was inserted, so the count covers real
                // apps only.
                tvCount.text = getString(R.string.M0155, size)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dangerouspermissions2
    }

    override fun initListener() {
        // Fast double clicks are ignored; otherwise the clicked item and the sort-by-app source
        // tag go to AppDetailActivity.
        adapter?.setOnItemClickListener { _, data, _ ->
            val type = data as DangerousPermissionsApp?
            if (!ClickUtils.isFastDoubleClick()) {
                startActivity(Intent(context, AppDetailActivity::class.java).apply {
                    putExtra(EXTRA_DANGEROUSPERMISSIONSAPP_DATA, type)
                    putExtra(EXTRA_DANGEROUS_PERMISSIONS_APP_FROM, FROM_SORT_BY_APP)
                })
            }
        }
        // A shown ad only redraws rows that already exist, and only while the activity is present
        // and not finishing.
        EventBus.getInstance().observe(AdLoadedEvent::class.java)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: AdLoadedEvent ->
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    if (t.isShown()) {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }, ErrorLogger)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only status goes into the Bundle; the list is held in the in-memory
     * DangerousPermissionsCache, and any exception here is printed and swallowed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            apps?.apply {
                DangerousPermissionsCache.put("dangerouspermissionsapp_dangerouspermissionsapps", this)
            }
            outState.putInt("dangerouspermissionsapp_status", status)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disposing happens only when the activity is gone or finishing, so an ordinary stop lets a
     * running load finish.
     */
    override fun onStop() {
        super.onStop()
        val activity = activity
        if (activity == null || activity.isFinishing) {
            disposables?.apply {
                this.dispose2()
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // initData adds its observer to this container, and onStop disposes it.
        disposables = io.reactivex.disposables.CompositeDisposable()

        super.initView(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context)
        val v = requireView()

        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = layoutManager
        adapter = DangerousPermissionsAdapter()
        val v2 = requireView()

        val recyclerViewNew = v2.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerViewNew.adapter = adapter

        // On re-creation, the status and the cached list are restored. refreshList adds the
        // placeholder to a copy of the restored list.
        savedInstanceState?.apply {
            status = getInt("dangerouspermissionsapp_status", 0)
            DangerousPermissionsCache.get("dangerouspermissionsapp_dangerouspermissionsapps")?.apply {
                apps = this
            }
            refreshList()
        }
    }

    override fun initData() {
        // Status 1 means the list is already loaded or restored, so no new load starts.
        if (status != 0) {
            return
        }
        val context = context
        if (context != null) {
            val observer: io.reactivex.observers.DisposableObserver<String> = object : io.reactivex.observers.DisposableObserver<String>() {
                // Errors are only printed; status stays 0 and no rows are added.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: String) {
                    val activity = activity
                    // If the activity is finishing, the result is dropped and status stays 0.
                    if (activity != null && !activity.isFinishing) {
                        status = 1
                        EventBus.getInstance().post(PermissionChangedEvent(true))
                        refreshList()
                    }
                }

                override fun onComplete() {}
            }
            // Registering the observer lets onStop cancel an unfinished load.
            disposables?.apply {
                add(observer)
            }
            val loader = AppLoader<Any?>(context, this)
            // The loader runs on an io thread, its signal is delivered on the main thread, and
            // disposal is routed to an io thread.
            ObservableUnsubscribeOn(
                ObservableCreate(loader)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                Schedulers.io()
            ).subscribe(observer)
        }
    }

    /**
     * Intent extra keys and the source value that the item click passes to AppDetailActivity.
     */
    companion object {
        const val EXTRA_DANGEROUSPERMISSIONSAPP_DATA = "DangerousPermissionsApp"
        const val EXTRA_DANGEROUS_PERMISSIONS_APP_FROM = "dangerous_permissions_app_from"
        const val FROM_SORT_BY_APP = "from_sort_by_app"
    }
}
