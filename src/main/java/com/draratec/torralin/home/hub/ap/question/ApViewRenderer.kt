/*
 * Fills the activity's question view with the entity, which must not be null, and then opens its
 * explanation dialog.
 */
package com.draratec.torralin.home.hub.ap.question

import com.caldazo.ap.entity.APEntity

internal class ApViewRenderer(
    private val activity: ApQuestionActivity,
    private val apEntity: APEntity?
) : Function0<Unit> {
    override fun invoke() {
        val binding = activity.binding
        binding.apView.fillData(apEntity!!)
        activity.showExplanationDialog(apEntity)
    }
}
