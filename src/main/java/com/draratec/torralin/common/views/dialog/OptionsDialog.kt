package com.draratec.torralin.common.views.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A list of options to pick one from, the current one ([value], -1 for none) checked; the pick goes to [onSelected] as
 * (text, index) and closes the list.
 */
class OptionsDialog(
    private val context: Context,
    private val options: List<String?>,
    private val value: Int,
    private val onSelected: (String, Int) -> Any?,
) {
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setSingleChoiceItems(options.map { it.orEmpty() }.toTypedArray(), value) { dialog, which ->
            dialog.dismiss()
            onSelected(options[which].orEmpty(), which)
        }
        .show()

    companion object {
        /** The pickers of the edit-profile fields (PlatformBridge's helper; that merged class stays out of the build). */
        fun showOptionsDialog(context: Context, options: List<String?>, value: Int, onSelected: (String, Int) -> Any?) =
            OptionsDialog(context, options, value, onSelected).show()
    }
}
