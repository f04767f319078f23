/*
 * Runs the profile edit screen and decides when its Save button may show. onInputChanged re-runs
 * updateSaveButtonVisibility, which compares the view model's pending values against the stored
 * user and shows Save only when some field differs and the GPA, if present, lies in 0..4. Tapping
 * the avatar opens EditProfileAvatarDialog, whose choice comes back through
 * AvatarSelectionListener to the view model's loadProfile. Save logs an analytics event and then
 * calls loadProfile with the trimmed name. initViewObserver subscribes to the stored user and to
 * the view model's save result.
 */
package com.draratec.torralin.home.account.edit

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.common.kts.observeValue
import com.draratec.torralin.common.network.model.UserInfo
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ActivityEditProfileBinding
import com.draratec.torralin.strings.R
import com.draratec.torralin.home.account.edit.ActivitiesTyped
import app.actions.SwitchFunction1
import com.draratec.torralin.home.account.edit.SaveClosed
import callbacks.CardActionCallback
import callbacks.VpAdapterInitializer
import home.actions.ViewActionInvoker
import com.draratec.torralin.common.auth.MultiActionHandler
import com.draratec.torralin.common.base.ActionLambda
import com.draratec.torralin.flashcards.edit.ResultCallback
import com.draratec.torralin.flashcards.set.FlashCardSetUiCallback
import com.draratec.torralin.home.account.edit.FieldChanged
import app.touch.DebouncedClickListener

class EditProfileActivity : BaseViewModelActivity<ActivityEditProfileBinding, EditProfileViewModel>() {
    /**
     * Both launchers are registered in field initializers because registerForActivityResult must
     * be called before the activity reaches STARTED, and registering later throws.
     */
    val avatarPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SchoolResultListener(this, 0))
    val imageCropLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SubjectResultListener(this, 0))

    /**
     * Reads only the view model's pending values, and a null pending value always counts as
     * unchanged. Example: a rating of 3.5 against a stored gpa of 3.0 makes one entry true, so
     * Save shows. A rating of 4.5 hides Save before any comparison, even if the nickname also
     * changed.
     */
    fun updateSaveButtonVisibility() {
        val ratingText = this.viewModel.rating
        // A null rating skips the range check, so only a present but out-of-range rating can hide
        // Save here.
        if (ratingText != null) {
            val rating = ratingText
            // A GPA outside 0..4 cannot be saved
            if (!(rating >= 0.0 && rating <= 4.0)) {
                this.binding.btnSave.setVisibility(View.GONE)
                return
            }
        }

        // With no user object, the pending values are compared against a default-constructed
        // UserInfo, so any non-null value that differs from its defaults counts as a change.
        val original = UserInfoUtils.getCurrentUser().user ?: UserInfo()
        // Each entry is true when that field differs from the stored profile
        val inputs =
            listOf<Boolean>(
                this.viewModel.nickname != null && this.viewModel.nickname != original.nickname,
                this.viewModel.signature != null && this.viewModel.signature != original.ea,
                this.viewModel.rating != null && this.viewModel.rating != original.gpa,
                this.viewModel.gradeId != null && this.viewModel.gradeId != original.gender,
                this.viewModel.yearId != null && this.viewModel.yearId != original.ethnicity,
                this.viewModel.typeId != null && this.viewModel.typeId != original.yearOfGrad,
                this.viewModel.subjectIds != null && this.viewModel.subjectIds != original.fs,
                this.viewModel.school != null && this.viewModel.school?.schoolName != original.schoolName
            )

        // Save shows when at least one entry is true. When all entries are false, which includes
        // every pending value being null, Save is hidden.
        this.binding.btnSave.setVisibility(if (inputs.any { it }) View.VISIBLE else View.GONE)
    }

    override fun initView() {
        this.binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                this@EditProfileActivity.finish()
            }
        })
        // Nicknames accept only ASCII letters, digits, hyphen, underscore, apostrophe, period and
        // space, up to 20 characters.
        this.binding.editName.setLimitChars("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_'. ")
        this.binding.editName.setHint(this.getString(R.string.nickname_empty_placeholder))
        this.binding.editName.setTitle(this.getString(R.string.setting_user_name))
        // Style 1 goes on the name, GPA and extracurricular fields. Every style 2 field is one
        // that initListener also gives an onSelectClick handler.
        this.binding.editName.setStyle(1)
        this.binding.editName.setMaxInputLength(20)
        this.binding.editSchool.setHint(this.getString(R.string.school_empty_placeholder))
        this.binding.editSchool.setTitle(this.getString(R.string.profile_school))
        this.binding.editSchool.setStyle(2)
        this.binding.editYear.setHint(this.getString(R.string.profile_graduation_year))
        this.binding.editYear.setTitle(this.getString(R.string.profile_graduation_year))
        this.binding.editYear.setStyle(2)
        this.binding.editGender.setHint(this.getString(R.string.profile_gender))
        this.binding.editGender.setTitle(this.getString(R.string.profile_gender))
        this.binding.editGender.setStyle(2)
        this.binding.editEthnicity.setHint(this.getString(R.string.profile_ethnicity))
        this.binding.editEthnicity.setTitle(this.getString(R.string.profile_ethnicity))
        this.binding.editEthnicity.setStyle(2)
        this.binding.editFavoriteSubjects.setHint(this.getString(R.string.profile_favorite_subjects))
        this.binding.editFavoriteSubjects.setTitle(this.getString(R.string.profile_favorite_subjects))
        this.binding.editFavoriteSubjects.setStyle(2)
        // Only digits and a period are allowed, at most 5 characters, e.g. "3.875". The 0..4 range
        // is not enforced here but in updateSaveButtonVisibility.
        this.binding.editGpa.setLimitChars("1234567890.")
        this.binding.editGpa.setMaxInputLength(5)
        this.binding.editGpa.setHint(this.getString(R.string.profile_gpa))
        this.binding.editGpa.setTitle(this.getString(R.string.profile_gpa))
        this.binding.editGpa.setStyle(1)
        this.binding.editGpa.setInputType(8192)
        // Extracurricular text has no character filter, only a 100-character cap.
        this.binding.editExtracurricular.setMaxInputLength(100)
        this.binding.editExtracurricular.setHint(this.getString(R.string.profile_extracurricular_activities))
        this.binding.editExtracurricular.setTitle(this.getString(R.string.profile_extracurricular_activities))
        this.binding.editExtracurricular.setStyle(1)
    }

    override fun initListener() {
        this.binding.userIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                val user =
                    UserInfoUtils.getCurrentUser()
                        .user
                val avatar = user?.avatar
                val callback =
                    EditProfileActivity.AvatarSelectionListener(this@EditProfileActivity)
                val dialog = EditProfileAvatarDialog()
                // The current avatar goes into the dialog's arguments under "avatar". The dialog
                // reads it back to preselect that avatar and to tell whether the choice changed.
                dialog.arguments = bundleOf("avatar" to avatar)
                // The listener lives in a fragment field rather than in the bundle, so a recreated
                // dialog lacks it and builds one from its host activity instead.
                dialog.avatarSelectionListener = callback
                dialog.show(this@EditProfileActivity.supportFragmentManager, "EditProfileAvatarDialog")
            }
        })
        // Every field gets an after-text-changed callback. The five picker fields also get a
        // select-click handler, and only the name field gets an invalid-input handler.
        this.binding.editName.setDoAfterTextChanged(SwitchFunction1(this, 4))
        this.binding.editName.setOnInputInvalid(AccountEditAction(this, 0))
        this.binding.editSchool.setDoAfterTextChanged(FlashCardSetUiCallback(this, 2))
        this.binding.editSchool.setOnSelectClick(AccountEditTaskAction(this, 0))
        this.binding.editYear.setDoAfterTextChanged(CardActionCallback(this, 3))
        this.binding.editYear.setOnSelectClick(VpAdapterInitializer(this, 1))
        this.binding.editGender.setDoAfterTextChanged(FieldChanged(this, 2))
        this.binding.editGender.setOnSelectClick(AccountEditEventAction(this, 0))
        this.binding.editEthnicity.setDoAfterTextChanged(ResultCallback(this, 1))
        this.binding.editEthnicity.setOnSelectClick(ActionLambda(this, 3))
        this.binding.editFavoriteSubjects.setDoAfterTextChanged(MultiActionHandler(this, 4))
        // Unlike the other pickers, this handler is a lambda that builds a new ViewActionInvoker
        // and invokes it on each click.
        this.binding.editFavoriteSubjects.setOnSelectClick { ViewActionInvoker(this, 2)() }
        this.binding.editGpa.setDoAfterTextChanged(DispatchLambda(this, 5))
        this.binding.editExtracurricular.setDoAfterTextChanged(ActivitiesTyped(this, 4))
        this.binding.btnSave.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Analytics receives only the trimmed name and school text, not the other edited
                // fields.
                AnalyticsReporter.logEvent(
                    "user_info_changed",
                    mapOf(
                        "name" to this@EditProfileActivity.binding.editName.text.toString().trim(),
                        "school" to this@EditProfileActivity.binding.editSchool.text.toString().trim()
                    ))
                // Only the trimmed name is passed here. The other pending values sit in the view
                // model's properties that updateSaveButtonVisibility reads.
                this@EditProfileActivity.viewModel.loadProfile(this@EditProfileActivity.binding.editName.text.toString().trim())
            }
        })
    }

    override fun LifecycleOwner.initViewObserver() {
        // User updates from UserManager go to ProfileCallback, and the view model's saveSuccess
        // goes to SaveClosed. Both are scoped to the receiver LifecycleOwner.
        UserManager.observeUser(this, ProfileCallback(this@EditProfileActivity, 0))
        observeValue(this@EditProfileActivity.viewModel.saveSuccess, this, SaveClosed(this@EditProfileActivity, 2))
    }

    /**
     * Left empty, because initViewObserver is where the screen subscribes to the user and to the
     * save result.
     */
    override fun initData() {
    }

    companion object

    /**
     * A plain (String) -> Unit class, so the dialog can hold it in a typed field and build a new
     * one from the activity after recreation. It forwards the chosen avatar as loadProfile's
     * avatar argument.
     */
    class AvatarSelectionListener(val activity: EditProfileActivity) : (String) -> Unit {
        override fun invoke(avatar: String) {
            this.activity.viewModel.loadProfile(avatar = avatar)
        }
    }

    /**
     * A navigation callback that does nothing on arrival.
     */
    class EmptyNavCallback : NavCallback {
        override fun onArrival(navigator: Navigator) {
        }
    }

    /** A field was typed in: Save shows once something changed. */
    fun onInputChanged() = updateSaveButtonVisibility()
}
