/*
 * Receives activity results for two owners, chosen by id. Id 0 reads a School from the returned
 * Intent and, if one is found, copies it to the edit-profile view model and shows its schoolName.
 * Other ids pass a map result to each callback queued on a BaseInnerFragment.
 */
package com.draratec.torralin.home.account.edit

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.databinding.ActivityEditProfileBinding
import com.flyjingfish.openimagelib.BaseInnerFragment

class SchoolResultListener<O>(
    @JvmField val receiver: Any?,
    @JvmField val id: Int
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (id) {
            0 -> {
                val activityResult = result as ActivityResult
                val editProfileActivity = receiver as EditProfileActivity
                // -1 is Activity.RESULT_OK, so a cancelled result leaves the profile unchanged.
                if (activityResult.resultCode == -1) {
                    val intentData = activityResult.data
                    if (intentData != null) {
                        // From API 33 the extra is read through EditIntentExtras; older versions
                        // read the "school" extra directly and turn a non-School value into null.
                        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                            EditIntentExtras.getSchoolExtra(intentData) as Parcelable?
                        } else {
                            val parcelableExtra = intentData.getParcelableExtra<Parcelable>("school")
                            parcelableExtra as? School
                        }
                        // A null school, whether the extra was missing or of another type, skips
                        // both updates.
                        val school = parcelable as School?
                        if (school != null) {
                            (editProfileActivity.viewModel as EditProfileViewModel).school = school
                            (editProfileActivity.binding as ActivityEditProfileBinding).editSchool.setText(school.schoolName)
                        }
                    }
                }
            }
            else -> {
                val map = result as Map<*, *>
                // Each pending callback gets the result once and is then dropped.
                val iterator = (receiver as BaseInnerFragment).resultCallbacks.iterator()
                // Removing through the iterator keeps the loop valid while the collection shrinks;
                // with three callbacks queued, all three run and the collection ends empty.
                while (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    (iterator.next() as ActivityResultCallback<Any?>).onActivityResult(map)
                    iterator.remove()
                }
            }
        }
    }
}
