/*
 * Handles child-item taps for two screens, chosen by kind. Kind 0 toggles a Subject's chosen flag
 * in FavoriteSubjectActivity's adapter. Any other kind handles the tap on StepOnboardingFragment.
 * There the listener marks the selected option, stores a stage value derived from the option's
 * code, reports the grade and subject selection, and sends a fragment result that enables
 * continuing. The private extensions at the end map chosen onto isChoose and c0 onto
 * setFragmentResult.
 */
package ui.listeners

import com.draratec.torralin.common.stat.AnalyticsReporter as AnimationEncoderHelper
import android.os.Bundle
import android.view.View
import app.chat.util.AskChatUtils
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.stat.GradeReportStat
import com.draratec.torralin.home.orc.setLastStageFeature
import com.draratec.torralin.home.account.edit.subject.FavoriteSubjectActivity
import com.draratec.torralin.splash.welcome.step.StepOnboardingFragment
import com.draratec.torralin.splash.welcome.step.Subject
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import ext.orZero
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * target is cast according to kind, so pairing a kind with the wrong screen fails with
 * ClassCastException on the first tap.
 */
class ItemClickListener<T : Any>(val target: Any, val kind: Int) :
    BaseQuickAdapter.OnItemChildClickListener<T> {
    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (this.kind) {
            0 -> {
                val instance = (target as FavoriteSubjectActivity).adapter
                // A null item is ignored, and the list is left as it was.
                val item = instance.getItem(position) as Subject?
                item?.apply {
                    chosen = !chosen
                    // The whole range from 0 to itemCount is rebound, not only the tapped row.
                    instance.notifyItemRangeChanged(0, instance.itemCount)
                }
            }

            else -> {
                val fragment = target as StepOnboardingFragment
                val instance2 = fragment.adapter
                instance2.apply {
                    // The selection is set before the notify call, so rows that rebind see the new
                    // position.
                    selectedPosition = position
                    notifyItemRangeChanged(0, itemCount)
                    val storageType = optionItems[position].second
                    // Option codes 0 to 4 store the code plus one, and code 5 stores 0; for
                    // example, code 2 stores 3. Any other code stores nothing, but the report and
                    // result below still run.
                    when (storageType) {
                        0 -> {
                            AppSettings.setLastStageFeature(1)
                        }

                        1 -> {
                            AppSettings.setLastStageFeature(2)
                        }

                        2 -> {
                            AppSettings.setLastStageFeature(3)
                        }

                        3 -> {
                            AnimationEncoderHelper.logEvent(4, "source", "3", "ap_page_show")
                            AppSettings.setLastStageFeature(4)
                        }

                        4 -> {
                            AskChatUtils.logAgentSelectPageShow("2")
                            AppSettings.setLastStageFeature(5)
                        }

                        5 -> {
                            AppSettings.setLastStageFeature(0)
                        }
                    }

                    // With no selected grade, orZero sends 0. The user's subjects are joined with
                    // "/", so subjects A and B become "A/B", and a null list gives an empty
                    // string.
                    GradeReportStat.reportGrade(
                        SubjectCatalog.selectedGrade?.nameRes.orZero(),
                        SubjectCatalog.selectedSubjectId,
                        "1",
                        optionItems[position].first,
                        (SubjectCatalog.userSubjects?.subjects ?: emptyList()).joinToString("/")
                    )
                    val parentFragmentManager = fragment.parentFragmentManager
                    val bundle = Bundle()
                    // The parent fragment manager delivers this bundle to any listener registered
                    // for "key_enable_continue".
                    bundle.putBoolean("key_on_board", true)
                    parentFragmentManager.c0(bundle, "key_enable_continue")
                }
            }
        }
    }
}

// What these cases read under other names in this version: a subject's chosen flag, the fragment result.
private var Subject.chosen
    get() = isChoose
    set(value) { isChoose = value }
/**
 * c0 only reorders its arguments into setFragmentResult(requestKey, result).
 */
private fun androidx.fragment.app.FragmentManager.c0(result: Bundle, requestKey: String) = setFragmentResult(requestKey, result)
