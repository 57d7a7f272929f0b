package com.cylerix.android.keepbooster.ui.weather.widget

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.cylerix.android.keepbooster.R

/**
 * Asks the user to allow location (or turn it on) for the local forecast; the confirm button runs
 * the weather screen's listener, which opens the matching settings.
 */
class LocationGuideDialog : DialogFragment() {
    private var confirmListener: View.OnClickListener? = null

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.weather_location_guide)
            .setPositiveButton(R.string.weather_location_guide_btn, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // When a listener is set, it alone decides whether to close the dialog. Without one,
            // the click just dismisses it.
            button.setOnClickListener(View.OnClickListener { v -> confirmListener?.onClick(v) ?: dismiss() })
        }
        return dialog
    }
}
