/*
 * Shows one image full-screen and lets the user move it to a trash folder, restore it from trash,
 * or delete it for good, depending on the mode passed in the launching intent. initViews reads the
 * path and modes, wires the buttons for mode 0 (a normal image) or mode 1 (a trashed image), then
 * sets the title and loads the picture with Glide. Each action does its file work on an IO thread
 * through an RxJava observable bound to the lifecycle. On success it records resultImagePath and
 * operationType on the main thread and calls finish, which returns both to the caller as the
 * activity result.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.TrashScanner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_view_image.*

import java.io.File
import java.io.IOException

class ViewImageActivity : BaseActivity() {

    /**
     * Read only in finish; each success handler sets it just before calling finish, so the caller
     * sees the code of the action that completed.
     */
    private var operationType: Int = 0 //操作类型， 默认为移动到已删除， 1为彻底删除， 2为恢复
    /**
     * Any value other than 0 or 1 wires neither branch in initViews, so the buttons keep their
     * layout defaults and do nothing.
     */
    private var mode: Int = 0
    /**
     * Copied into the trash file name as its leading part, before TrashActivity.SPLITE_HOLDER and
     * the encoded original path.
     */
    private var fileMode: Int = 0
    private var imagePath: String = ""
    /**
     * Stays empty until a file operation succeeds; finish uses that emptiness to decide whether
     * any result is sent back.
     */
    private var resultImagePath: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_view_image
    }

    /**
     * With no completed action, no result is set, so the caller gets Android's default cancelled
     * result and no extras.
     */
    override fun finish() {
        if (!TextUtils.isEmpty(resultImagePath)) {
            val intent = Intent()
            intent.putExtra("INTENT_RESULT_IMAGE_PATH", resultImagePath)
            intent.putExtra("OPERATION_TYPE", operationType)
            this.setResult(Activity.RESULT_OK, intent)
        }

        super.finish()
    }

    /**
     * The request uses the application context, so Glide ties it to the app lifecycle rather than
     * this activity's; a failed load shows a colour resource from AdDataUtil.randomColorRes
     * instead of an image.
     */
    fun loadImage() {
        val url = imagePath
        try {
            val options = RequestOptions().error(AdDataUtil.randomColorRes())
            Glide.with(BaseApp.getInstance().appContext)
                .`as`(Drawable::class.java)
                .load(url)
                .apply(options)
                .into(ivPic)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    @SuppressLint("CheckResult")
    override fun initViews(savedInstanceState: Bundle?) {
        initTitleBar()
        // A missing extra gives an empty path, so File("") later reports lastModified 0 for the
        // title, and the delete calls run against an empty path.
        imagePath = intent.getStringExtra("intent_path_image_path") ?: ""
        mode = intent.getIntExtra("intent_param_mode", 0) //0为image, 1为已删除的image
        fileMode = intent.getIntExtra("intent_param_filemode", 0)

        if (mode == 0)
        {
            btnRecover?.visibility = View.GONE
            btnDelete?.text = getString(R.string.move_to_trash)
            btnDelete?.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // When this preference is true, the user has opted out of the confirmation, so the
                // move runs at once without ImageCleanDeleteTipDialog.
                if (PreferenceHelper.getInstance().getBoolean("image_move_to_trash_donot_disturb", false)) {
                    //不再提醒
                    ObservableCreate<String> {
                        if (mode != 1) {
                            try {

                                //copy to trash

                                var oldFile:File = File(imagePath)

                                // Builds the trash name as trashRootDir/ + fileMode +
                                // SPLITE_HOLDER + encoded absolute path; a false result from
                                // copyFile becomes an IOException, so the rethrow skips the delete
                                // and the error consumer only logs it, leaving the activity open.
                                if (!FileUtils.copyFile(oldFile
                                , File(PathConstants.trashRootDir + File.separator + fileMode + TrashActivity.SPLITE_HOLDER + TrashScanner.encodePath(oldFile.absolutePath))
                                )) throw IOException("copy to trash failed")
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                throw e
                            }

                        }

                        // The original is deleted only after the copy to trash succeeded.
                        FileUtils.deleteFile(imagePath)

                        // The emitted empty string is only a completion signal; the success
                        // consumer ignores the value.
                        it.onNext("")
                        it.onComplete()

                    }.compose(bindToLifecycle()) // 绑定到生命周期
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The result fields are set here before finish reads them; the ad call
                            // comes first on this path, while the dialog path sets the fields
                            // before the ad.
                            InnovaAdUtil.showInterstitialAd(this@ViewImageActivity, "Trash_Restore_Delete_Click")
                            resultImagePath = imagePath
                            operationType = 0

                            ToastUtils.showToastText(getString(R.string.deleted_images, 1))
                            finish()

                        }, {
                            it.printStackTrace()
                        })
                } else {
                    //移到已删除

                    val dialog = ImageCleanDeleteTipDialog()
                    // Tip type 1 is used for the move-to-trash confirmation and type 0 for the
                    // permanent-delete confirmation further down.
                    dialog.setTipType(1)
                    // Runs the same copy-then-delete pipeline as the opted-out path, but only once
                    // the user confirms in the dialog.
                    dialog.confirmCallback = {
                        ObservableCreate<String> {
                            if (mode != 1) {
                                try {

                                    //copy to trash

                                    var oldFile:File = File(imagePath)

                                    if (!FileUtils.copyFile(oldFile
                                        , File(PathConstants.trashRootDir + File.separator + fileMode + TrashActivity.SPLITE_HOLDER + TrashScanner.encodePath(oldFile.absolutePath))
                                    )) throw IOException("copy to trash failed")

                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    throw e
                                }

                            }

                            FileUtils.deleteFile(imagePath)

                            it.onNext("")
                            it.onComplete()

                        }.compose(bindToLifecycle()) // 绑定到生命周期
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                                resultImagePath = imagePath
                                operationType = 0

                                InnovaAdUtil.showInterstitialAd(this@ViewImageActivity, "Trash_Restore_Delete_Click")
                                ToastUtils.showToastText(getString(R.string.deleted_images, 1))
                                finish()

                            }, {
                                it.printStackTrace()
                            })
                    }

                    // The dialog is shown only while the activity is not finishing.
                    if (!isFinishingOrDestroyed()) dialog.show(this.supportFragmentManager, "")
                }
            }

        }
        else if (mode == 1)
        {
            // In mode 1 the file at imagePath is already the trash copy, so Recover is shown and
            // Delete becomes a permanent delete.
            btnRecover?.visibility = View.VISIBLE
            btnDelete?.text = getString(R.string.permanently_delete)
            btnRecover?.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Restoring reverses the move: the encoded path in the trash name is decoded, the
                // file is copied back there, and the trash copy is removed.
                ObservableCreate<String> {
                    try {
                        val file = File(imagePath)
                        // Example: a name "0_____abc" has no ":", so split(":") has size 1 and the
                        // "_____" split gives "abc". With several colons, only the text between
                        // the first and second colon is used.
                        var remapPath: String
                        // A trash file name carries the original path encoded after either ":" or
                        // "_____"; the part after the first separator is decoded back to the
                        // restore target. A name with neither separator, or a failed copy, throws
                        // here, and the trash file is kept.
                        if (File(imagePath).name.split(":").size > 1) remapPath =
                            File(imagePath).name.split(":")[1]
                        else remapPath = File(imagePath).name.split("_____")[1]

                        // Reverses the TrashScanner.encodePath applied when the file was moved
                        // into trash, giving the absolute path to restore to.
                        var path = TrashScanner.decodePath(remapPath)
                        if (!FileUtils.copyFile(
                            file,
                            File(path)
                        )) throw IOException("restore copy failed")

                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }

                    // Runs only after the copy above succeeded, so a failed restore keeps the
                    // trash copy.
                    FileUtils.deleteFile(imagePath)

                    //clear large file cache
                    LargeFileManager.freeze()

                    it.onNext("")
                    it.onComplete()
                }.compose(bindToLifecycle()) // 绑定到生命周期
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        resultImagePath = imagePath
                        // Restoring reports code 2 and, unlike the delete paths, shows no
                        // interstitial ad before finishing.
                        operationType = 2
                        ToastUtils.showToastText(getString(R.string.recovered_images, 1))
                        finish()
                    }, {
                        it.printStackTrace()
                    })
            }

            btnDelete?.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // This preference key differs from the move-to-trash one, so the two confirmations
                // can be silenced independently.
                if (PreferenceHelper.getInstance().getBoolean("image_clean_donot_disturb", false)) {
                    ObservableCreate<String> {
                        // A permanent delete makes no copy, so the file cannot be restored from
                        // this screen afterwards.
                        FileUtils.deleteFile(imagePath)

                        it.onNext("")
                        it.onComplete()
                    }.compose(bindToLifecycle()) // 绑定到生命周期
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            resultImagePath = imagePath
                            // Code 1 tells the caller the trashed image was removed outright
                            // rather than moved.
                            operationType = 1
                            InnovaAdUtil.showInterstitialAd(this@ViewImageActivity, "Trash_Restore_Delete_Click")
                            ToastUtils.showToastText(getString(R.string.deleted_images, 1))
                            finish()
                        }, {
                            it.printStackTrace()
                        })
                } else {
                    val dialog = ImageCleanDeleteTipDialog()
                    // Tip type 0 marks this dialog as the permanent-delete confirmation.
                    dialog.setTipType(0)
                    dialog.confirmCallback = {
                        ObservableCreate<String> {
                            // Same delete-only pipeline as the opted-out path, run only after
                            // confirmation.
                            FileUtils.deleteFile(imagePath)

                            it.onNext("")
                            it.onComplete()
                        }.compose(bindToLifecycle()) // 绑定到生命周期
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                                resultImagePath = imagePath
                                operationType = 1

                                InnovaAdUtil.showInterstitialAd(this@ViewImageActivity, "Trash_Restore_Delete_Click")
                                ToastUtils.showToastText(getString(R.string.deleted_images, 1))
                                finish()

                            }, {
                                it.printStackTrace()
                            })
                    }
                    // Showing the dialog only while the activity is still alive avoids a fragment
                    // transaction on a finishing activity.
                    if (!isFinishingOrDestroyed()) dialog.show(this.supportFragmentManager, "")
                }
            }
        }

        // The title shows the file's modification time; for a missing file lastModified is 0, so
        // the epoch is formatted.
        titleBarView?.setPageTitle(TimeUtils.formatDate(File(imagePath).lastModified()))
        // Runs after the buttons are wired, so the actions are available even while Glide is still
        // loading.
        loadImage()

    }

    override fun initListeners() {

    }

    override fun initData() {

    }




}
