/*
 * When a result item is tapped, posts a FinishCommand and stops the result screen's animations. It
 * then launches the app named by the trash entry's package and finishes the result screen.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.view.View
import com.cylerix.android.keepbooster.command.FinishCommand
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash
import com.cylerix.android.keepbooster.util.launchApp
import com.pelrivik.android.base.EventBus

internal class ResultItemClickListener internal constructor(
    private val parentItem: AppSpecialItemParent,
    private val trash: AppSpecialTrash
) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBus.getInstance().post(FinishCommand())
        parentItem.activity.stopAnimations()
        launchApp(parentItem.context, trash.pkgName, 0)
        parentItem.activity.finish()
    }
}
