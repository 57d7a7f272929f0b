/*
 * Inflates the dialog_clean_confirm layout and holds its views; each bind method fills the title
 * with a formatted total size and sets which of the count, extra, path, link and confirm views
 * show. Data comes from trashChild or trashDetails, which must be set before binding. getTotalSize
 * and the path choice read trashChild first. Every public method catches and prints any exception,
 * so a missing view or null data leaves the layout partly bound instead of crashing.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.device.info.DeviceUtils
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.cylerix.android.keepbooster.util.ClickableTextSpan
import java.util.regex.Pattern
import androidx.constraintlayout.motion.widget.formatStorageSize

class DialogViewHolder(var context: Context) {

    /**
     * If inflation throws in init, this and the other lateinit views stay unset. Later access then
     * throws UninitializedPropertyAccessException, which each method's catch absorbs.
     */
    lateinit var contentView: View
    lateinit var titleView: TextView
    lateinit var countView: TextView
    lateinit var confirmView: TextView
    lateinit var linkView: TextView
    lateinit var extraView: TextView
    lateinit var divider: View
    lateinit var pathView: TextView

    /**
     * Either source may be set; when both are, trashChild wins for the size and for the single
     * path shown by bindCacheDetails.
     */
    var trashChild: TrashChild? = null
    var trashDetails: TrasjChildDetails? = null
    var selected: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        try {
            // Inflated with no parent, so the root's XML layout params are not resolved against
            // any container.
            contentView = inflater.inflate(R.layout.dialog_clean_confirm, null)
            titleView = contentView.findViewById(R.id.title) as TextView
            countView = contentView.findViewById(R.id.count_text) as TextView
            confirmView = contentView.findViewById(R.id.clean_btn) as TextView
            linkView = contentView.findViewById(R.id.link_text) as TextView
            val tipView = contentView.findViewById(R.id.tip_text) as TextView
            extraView = contentView.findViewById(R.id.count_extra_text) as TextView
            divider = contentView.findViewById(R.id.divider)
            pathView = contentView.findViewById(R.id.path_text) as TextView
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Puts one path per line with no trailing newline, removing every occurrence of the external
     * storage root. With root /r, [/r/a/x.log, /r/b.log] gives "/a/x.log\n/b.log"; an empty list
     * gives an empty builder.
     */
    private fun joinLines(list: List<String>): StringBuilder {
        val rootDir = DeviceUtils.getExternalStoragePath()
        val buffer = StringBuilder()

        for (item in list) {
            if (buffer.length > 0) {
                buffer.append("\n")
            }
            buffer.append(item.replace(rootDir, ""))
        }
        return buffer
    }

    private fun getStringRes(id: Int): String {
        return context.getString(id)
    }

    /**
     * With neither source set this returns 0, so the title shows a formatted zero size.
     */
    fun getTotalSize(): Long {
        if (trashChild != null) {
            return trashChild!!.size
        }

        return if (trashDetails != null) {
            trashDetails!!.size
        } else 0

    }

    /**
     * Needs trashDetails non-null: the !! on isLogsCache throws otherwise, and the catch then
     * leaves everything after the title unbound. Log caches list every log file; other caches show
     * one root-stripped path.
     */
    fun bindCacheDetails(confirmClickListener: View.OnClickListener) {
        try {
            titleView.text = getStringRes(R.string.trash_clean_cache_titile) + formatStorageSize(getTotalSize())

            divider.visibility = View.VISIBLE
            if (trashDetails!!.isLogsCache) {

                val buffer = joinLines(trashDetails!!.logFileList)
                pathView.text = buffer.toString()
                // Lets the joined list scroll inside the path view when it is taller than the
                // view.
                pathView.movementMethod = ScrollingMovementMethod.getInstance()
            } else {
                val path = if (trashChild != null) trashChild!!.path else trashDetails!!.path
                pathView.text = path.replace(DeviceUtils.getExternalStoragePath(), "")
            }
            extraView.visibility = View.GONE
            countView.visibility = View.GONE
            linkView.visibility = View.GONE
            confirmView.visibility = View.VISIBLE
            confirmView.setOnClickListener(confirmClickListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Appends the tab-indented continue-cleaning text to the description and makes it a
     * ClickableTextSpan in white_58 that calls the given listener; the confirm button is hidden.
     */
    fun bindLinkText(checkBoxChangeListener: View.OnClickListener) {
        try {
        confirmView.visibility = View.GONE
        linkView.visibility = View.VISIBLE
        val clickText = "\t\t\t\t" + getStringRes(R.string.clean_continue_cleaning)
        val descText = getStringRes(R.string.whatsapp_optimization_item_desc) + clickText
        val descSpan = SpannableString(descText)
        val clickColorRes = ContextCompat.getColor(context, R.color.white_58
        )
        // The appended text itself is the search pattern, so the matcher locates the range to make
        // clickable; the loop marks every occurrence.
        val pattern = Pattern.compile(clickText)
        val matcher = pattern.matcher(descSpan)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            descSpan.setSpan(
                    ClickableTextSpan(clickColorRes, checkBoxChangeListener),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        linkView.text = descSpan
        // Without LinkMovementMethod the clickable span would not receive taps.
        linkView.movementMethod = LinkMovementMethod.getInstance()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Requires trashChild. With more than one file it shows the scrollable joined list plus the
     * multi-file count text; otherwise it shows only the single-file count. Both counts print
     * totalCount, not fileList.size.
     */
    fun bindFileList(confirmClickListener: View.OnClickListener) {
        try {
        titleView.text = getStringRes(R.string.trash_clean_cache_titile) + formatStorageSize(getTotalSize())

        if (trashChild!!.fileList.size > 1) {
            countView.visibility = View.GONE
            extraView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            val buffer = joinLines(trashChild!!.fileList)
            pathView.text = buffer.toString()
            extraView.text = context.getString(R.string.trash_clean_multi_unique_filename, trashChild!!.totalCount.toString() + "")
            pathView.movementMethod = ScrollingMovementMethod.getInstance()
        } else {
            countView.text = context.getString(R.string.trash_clean_single_unique_filename, trashChild!!.totalCount.toString() + "")
            extraView.visibility = View.GONE
        }

        linkView.visibility = View.GONE
        confirmView.visibility = View.VISIBLE
        confirmView.setOnClickListener(confirmClickListener)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * The count text is always filled with 1 whatever the data holds; the title still uses
     * getTotalSize.
     */
    fun bindSingleFile(confirmClickListener: View.OnClickListener) {

        try{
            titleView.text = getStringRes(R.string.trash_clean_cache_titile) + formatStorageSize(getTotalSize())

        countView.text = context.getString(R.string.trash_clean_single_unique_filename, 1.toString() + "")
        extraView.visibility = View.GONE

        linkView.visibility = View.GONE
        confirmView.visibility = View.VISIBLE
        confirmView.setOnClickListener(confirmClickListener)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only replaces the confirm button's listener; visibility is left unchanged.
     */
    fun setAddWhiteListClickListener(listener: View.OnClickListener) {
        try {
            confirmView.setOnClickListener(listener)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Swaps the confirm button for the link, which then undoes the whitelist choice.
     */
    fun setUndoClickListener(listener: View.OnClickListener) {
        try {
            confirmView.visibility = View.GONE
            linkView.visibility = View.VISIBLE
            linkView.setOnClickListener(listener)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Reverses setUndoClickListener's swap by showing confirm and hiding the link; existing
     * listeners stay attached.
     */
    fun showActionOnly() {
        try {
            confirmView.visibility = View.VISIBLE
            linkView.visibility = View.GONE
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
