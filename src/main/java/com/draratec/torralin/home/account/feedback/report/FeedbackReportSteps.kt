package com.draratec.torralin.home.account.feedback.report

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.draratec.torralin.common.kts.showImagePreview
import com.draratec.torralin.common.utils.AppNavigator
import feedback.QuestionType
import list.adapter.MultiTypeListAdapter

// The report screen's cases of merged classes that stay out of the build (their other cases call screens of other
// areas): the screen calls these steps, one per case, with the same arguments.

/** The report type picked in ReportTypeDialog (merged lambda p_2, case 1): kept for the report and shown. */
class ReportTypeResultListener(private val activity: FeedbackReportActivity, kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val type = (if (Build.VERSION.SDK_INT >= 33) result.getParcelable(requestKey, QuestionType::class.java)
        else @Suppress("DEPRECATION") result.getParcelable(requestKey)) ?: return
        activity.viewModel.reportInfo = type
        activity.binding.selectQuestionTv.text = type.question
        activity.checkBtnStatus()
    }
}

/** The grid's items as shown (add tile included). */
fun <T : Any> MultiTypeListAdapter<T>.currentItems(): List<T> = currentList2

/** Opens the picked images at the tapped one; the add tile is no image. */
fun AppNavigator.navigateToPreviewCachePath(activity: Activity, uris: Array<Uri>, position: Int) {
    val shown = uris.withIndex().filter { !it.value.path.isNullOrEmpty() }
    activity.showImagePreview(shown.indexOfFirst { it.index == position }.coerceAtLeast(0), shown.map { it.value.toString() })
}

/** Underlines the text appended last when [underline] is set. */
fun SpanUtils.setUnderlineText(underline: Boolean): SpanUtils = if (underline) setUnderline() else this

/** Whether the app may use the camera (the picker of several images opens only then). */
object StorageUtils {
    fun hasCameraPermissions() = PermissionUtils.isGranted(Manifest.permission.CAMERA)
}
