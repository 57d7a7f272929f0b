/*
 * Shows the photo compression entry page. Tapping start scans gallery folders on an IO thread,
 * turns every file of every folder into a PhotoImproveInfo entry and opens PhotoImproveActivity.
 * The entries travel through the static PhotoImproveActivity.photoInfos list, so that list must be
 * filled before the next activity starts. The loading dialog is dismissed on both success and
 * error, and bindToLifecycle ties the subscription to this activity.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.content.Intent
import android.os.Bundle
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.databinding.ActivityPhotoImproveGuideNewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Entry page of photo compression, started by ActivityStarter.startPhotoCompress. Start loads the
 * gallery folders through GuideLoader, hands their photos to PhotoImproveActivity.photoInfos and
 * opens PhotoImproveActivity.
 */
class PhotoImproveGuideNewActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_photo_improve_guide_new

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {}

    override fun initListener() {
        // The binding wraps the layout already inflated under root_layout rather than inflating a
        // new one.
        val binding = ActivityPhotoImproveGuideNewBinding.bind(findViewById(R.id.root_layout))
        binding.btnStart.setOnClickListener {
            showLoading()
            Observable.create(GuideLoader<Any>(this))
                .compose(bindToLifecycle<ArrayList<ScanItem>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ folders ->
                    dismissLoading()
                    // A new list replaces whatever an earlier run left in the static field, so
                    // repeated taps don't pile up entries.
                    PhotoImproveActivity.photoInfos = ArrayList()
                    for (folder in folders) {
                        for (file in folder.files) {
                            val info = PhotoImproveInfo()
                            info.imagePath = file.absolutePath
                            info.name = file.name
                            PhotoImproveActivity.photoInfos.add(info)
                        }
                    }
                    // When no photos are found, this page stays open and nothing else happens;
                    // otherwise it finishes, so it is no longer on the back stack.
                    if (PhotoImproveActivity.photoInfos.isNotEmpty()) {
                        startActivity(Intent(this, PhotoImproveActivity::class.java))
                        finish()
                    }
                }, { _ ->
                    dismissLoading()
                })
        }
    }
}
