/*
 * Moves the photo shown in PhotoBrowseActivity into the trash folder once the user confirms, then
 * updates the pager. onConfirm reads the current position and path on the main thread. An
 * Observable on the io scheduler copies the file into the trash, removes it from LargeFileManager,
 * deletes the original and emits whether that delete happened. On the main thread, a successful
 * delete posts DeleteFileCommand and removes the entry from the adapter. Errors go to
 * DeleteErrorConsumer.
 */
package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.command.DeleteFileCommand
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.FileUtils
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_photo_browse.*
import java.io.File

class DeleteConfirmListener(private val activity: PhotoBrowseActivity) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        // The position and path are captured before the background work starts, so the later list
        // removal targets this same index even if the pager moves meanwhile.
        val currentPosition = activity.viewPagerPhoto.currentItem
        val path = activity.adapter?.getItem(currentPosition)
        Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
            var isDeleted = false
            if (!com.jalvator.ads.device.AdDataUtil.isEmpty(path)) {
                val file = File(path!!)
                if (file.exists()) {
                    // Keep a copy in the trash folder before deleting the original
                    val trashPath = PathConstants.trashRootDir + File.separator + "7_____" + TrashScanner.encodePath(file.absolutePath)
                    // The original is deleted only after the trash copy succeeds; if copying
                    // fails, isDeleted stays false and the pager is left unchanged.
                    if (FileUtils.copyFile(file, File(trashPath))) {
                        LargeFileManager.removeChildByPath(path)
                        isDeleted = file.delete()
                    }
                }
            }
            emitter.onNext(isDeleted)
            emitter.onComplete()
        })
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { isDelete ->
                    if (isDelete) {
                        EventBus.getInstance().post(DeleteFileCommand(path))
                        val adapter = activity.adapter
                        if (adapter != null) {
                            val list = adapter.getList()
                            list.removeAt(currentPosition)
                            adapter.setItems(list)
                            // With three photos and index 2 deleted, the list shrinks to two and 2
                            // >= 2, so the pager moves to count - 1, here 1; an emptied list
                            // closes the activity.
                            when {
                                list.size == 0 -> {
                                    activity.finish()
                                }

                                currentPosition >= list.size -> {
                                    activity.viewPagerPhoto?.currentItem = adapter.count - 1
                                }

                                else -> {
                                    activity.viewPagerPhoto?.currentItem = currentPosition
                                }
                            }
                        }
                    }
                }, DeleteErrorConsumer)
    }

    override fun onCancel() {
    }
}
