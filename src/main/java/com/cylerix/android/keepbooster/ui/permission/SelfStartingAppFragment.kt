/*
 * Lists the installed apps that can start on their own, and opens an app's system settings page
 * when its row is tapped. The listener and the list reach the adapter only if initView has created
 * it first. initData runs the InstalledAppSource scan on an IO thread, tied to the host activity's
 * lifecycle. On the main thread it then copies the list left in mDangerousPermissionsApps into the
 * adapter and shows the count.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SelfStartingAppAdapter
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

class SelfStartingAppFragment : BaseFragment() {
    private var mSelfStartingAppAdapter: SelfStartingAppAdapter? = null

    /**
     * Filled by InstalledAppSource on a background thread and read by setList on the main thread
     * after the emit.
     */
    internal var mDangerousPermissionsApps: ArrayList<DangerousPermissionsApp>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_self_starting_app
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideStatusBarView()
        hideTitleBar()
        val layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerview).run {
            setLayoutManager(layoutManager)
            mSelfStartingAppAdapter = SelfStartingAppAdapter()
            adapter = mSelfStartingAppAdapter
        }
    }

    override fun initListener() {
        val listener = BaseRecyclerAdapter.ItemClickListener<DangerousPermissionsApp> { view, item, position ->
            if (!ClickUtils.isFastDoubleClick()) {
                PermissionsHelper.openAppSettings(activity, 0, item?.packageName)
            }
        }
        mSelfStartingAppAdapter?.setOnItemClickListener(listener)
    }

    override fun initData() {
        context?.run {
            ObservableCreate(InstalledAppSource(this, this@SelfStartingAppFragment))
                .compose((activity as BaseActivity).bindToLifecycle<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setList()
                }, ErrorConsumer)
        }
    }

    @SuppressLint
    private fun setList() {
        // A missing list means nothing to show; an empty list still sets the count to zero.
        val data = mDangerousPermissionsApps ?: return
        mSelfStartingAppAdapter?.addAll(data)
        view?.findViewById<TextView>(R.id.tv_count)?.text = getString(R.string.self_starting_app_count, data.size)
    }
}
