/*
 * Receives the result of an AP question flow. It sets the home tab selection to 4 on success and
 * to 3 otherwise, reads an ApQuestionParam from the result Bundle into the view model, and posts a
 * HomeStartupTask that carries it to the content pager.
 */
package com.draratec.torralin.home

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.draratec.torralin.common.network.model.ApQuestionParam

class ApQuestionResultCallback(
    private val activity: HomeActivity
) : Function4<Boolean, Int, String?, Bundle, Unit> {
    override fun invoke(
        success: Boolean,
        grade: Int,
        lang: String?,
        data: Bundle
    ) {
        if (success) {
            activity.viewModel.tabSelection.value = 4
        } else {
            activity.viewModel.tabSelection.value = 3
        }
        val apQuestionParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApQuestionBundles.getApQuestionParam(data) as ApQuestionParam?
        } else {
            // Before API 33 the deprecated untyped getter is used, and the safe cast gives null
            // when the entry is missing or has another type.
            @Suppress("DEPRECATION")
            data.getParcelable<Parcelable>("apQuestionParam") as? ApQuestionParam
        }
        activity.viewModel.apQuestionParam = apQuestionParam
        activity.binding.vpContent.post(
            HomeStartupTask(
                lang,
                grade,
                activity,
                data,
                apQuestionParam
            )
        )
    }
}
