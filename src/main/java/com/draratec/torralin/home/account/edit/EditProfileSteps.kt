package com.draratec.torralin.home.account.edit

import android.text.Editable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.observeValue
import com.draratec.torralin.common.views.dialog.OptionsDialog
import com.draratec.torralin.common.views.textView.EditProfileItemView
import com.draratec.torralin.home.ask.main.ChatMessageParser
import com.draratec.torralin.strings.R

// The edit-profile screen's cases of merged listener classes that stay out of the build until their other areas'
// cases compile (named after each: EditProfileActivity imports these under those classes' names).

// The item view's properties in the setter form the screen calls.
fun EditProfileItemView.setTitle(value: String) { title = value }
fun EditProfileItemView.setHint(value: String) { hint = value }
fun EditProfileItemView.setStyle(value: Int) { style = value }
fun EditProfileItemView.setLimitChars(value: String) { limitChars = value }
fun EditProfileItemView.setMaxInputLength(value: Int) { maxInputLength = value }
fun EditProfileItemView.setInputType(value: Int) { inputType = value }
fun EditProfileItemView.setDoAfterTextChanged(value: (Editable) -> Any?) { doAfterTextChanged = { value(it) } }
fun EditProfileItemView.setOnSelectClick(value: () -> Any?) { onSelectClick = { value() } }
fun EditProfileItemView.setOnInputInvalid(value: () -> Any?) { onInputInvalid = { value() } }

/** [observeValue] in the call form the screen uses. */
fun <T> observeValue(data: MutableLiveData<T>, owner: LifecycleOwner, callback: (T) -> Unit) = data.observeValue(owner, callback)

/** A picked field's text changed (CardActionCallback 3, UiEventHandler 2). */
class FieldChanged(private val activity: EditProfileActivity, kind: Int) : (Editable) -> Unit {
    override fun invoke(text: Editable) = activity.updateSaveButtonVisibility()
}

/** Extracurricular activities typed (ActionHandler 4). */
class ActivitiesTyped(private val activity: EditProfileActivity, kind: Int) : (Editable) -> Unit {
    override fun invoke(text: Editable) {
        activity.viewModel.signature = text.toString().trim()
        activity.updateSaveButtonVisibility()
    }
}

/** The save ended (ActivityCallback 2): a saved profile closes the screen with RESULT_OK. */
class SaveClosed(private val activity: EditProfileActivity, kind: Int) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        if (saved) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
