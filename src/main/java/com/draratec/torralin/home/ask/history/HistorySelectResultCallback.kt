/*
 * Forwards the launched activity's result to this fragment's activity as RESULT_OK (-1) and
 * finishes that activity. This happens only while the fragment is attached and the result carries
 * extras. The select-all flag is first added to the intent under the key extraGpt4.
 */
package com.draratec.torralin.home.ask.history

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class HistorySelectResultCallback(
    val fragment: HistoryItemFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        val intent = activityResult.data
        if (fragment.isAdded && !fragment.isDetached) {
            val extras = intent?.extras
            if (extras != null) {
                intent?.putExtra(
                    "extraGpt4",
                    fragment.historyViewModel.isSelectAll
                )
                fragment.requireActivity().setResult(-1, intent)
                fragment.requireActivity().finish()
            }
        }
    }
}
