package com.draratec.torralin.home.ask.history

import activityresult.ResultCallback
import activityresult.ResultPayload

class HistorySelectResultCallback(
    val fragment: HistoryItemFragment
) : ResultCallback<ResultPayload> {
    override fun onActivityResult(activityResult: ResultPayload) {
        val intent = activityResult.data
        if (fragment.isAdded && !fragment.isDetached) {
            val extras = intent?.extras
            if (extras != null) {
                intent?.putExtra(
                    "extraGpt4",
                    fragment.getHistoryViewModel().isSelectAll
                )
                fragment.requireActivity().setResult(-1, intent)
                fragment.requireActivity().finish()
            }
        }
    }
}
