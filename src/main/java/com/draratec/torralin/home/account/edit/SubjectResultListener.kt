/*
 * Receives activity results for two screens. The receiver is typed as a base activity but is cast
 * per id. Id 0 turns a returned array of Subject parcelables into the edit-profile selection,
 * saving their keys on the view model and showing their names joined by slashes. Other ids pass up
 * to three image Uris to a feedback report's view model.
 */
package com.draratec.torralin.home.account.edit

import android.os.Build
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity
import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel
import com.draratec.torralin.home.databinding.ActivityEditProfileBinding
import com.draratec.torralin.splash.welcome.step.Subject
import androidx.core.content.IntentCompat

class SubjectResultListener<O>(
    @JvmField val receiver: BaseViewModelActivity<*, *>,
    @JvmField val id: Int
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (id) {
            0 -> {
                val activityResult = result as ActivityResult
                // Only a RESULT_OK (-1) result carrying both an Intent and an array changes
                // anything.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        // API 34 and above use the typed IntentCompat lookup with Subject's class;
                        // earlier versions read the untyped array.
                        val parcelableArray: Array<out Parcelable>? = if (Build.VERSION.SDK_INT >= 34) {
                            IntentCompat.getParcelableArrayExtra(data, "subject", Subject::class.java)
                        } else {
                            data.getParcelableArrayExtra("subject")
                        }
                        if (parcelableArray != null) {
                            val arrayList = ArrayList<Subject>()
                            // Elements that are not Subject are skipped, so an array of three with
                            // one foreign item yields two subjects.
                            for (parcelable in parcelableArray) {
                                if (parcelable is Subject) {
                                    arrayList.add(parcelable)
                                }
                            }
                            // Keys and label come from the same filtered list in the same order;
                            // the label passes each name to getString, so name must be a string
                            // resource id.
                            val editProfileActivity = receiver as EditProfileActivity
                            (editProfileActivity.viewModel as EditProfileViewModel).subjectIds = arrayList.map { it.key }
                            (editProfileActivity.binding as ActivityEditProfileBinding).editFavoriteSubjects
                                .setText(arrayList.joinToString("/") { editProfileActivity.getString(it.name) })
                        }
                    }
                }
            }
            else -> {
                // take(3) keeps only the first entries: five Uris give three, and two give two.
                val list = result as List<*>
                ((receiver as FeedbackReportActivity).viewModel as FeedbackViewModel).addImages(list.take(3) as List<Uri>)
            }
        }
    }
}
