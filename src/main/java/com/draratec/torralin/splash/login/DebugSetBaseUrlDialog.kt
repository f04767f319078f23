/*
 * Debug dialog with one text field whose purpose is picked by the "type" argument: a
 * developer-mode password, an ad test device ID, a GDPR test device hashed ID, or, for any other
 * value including a missing one, the base URL. onViewReady reads the argument before it attaches
 * the click handlers that branch on it. It sets the title, and for the URL case it prefills the
 * field with testBaseUrl and keeps the recovery button visible. Confirm writes the entry into
 * DeveloperConfig according to type. The ad and GDPR cases dismiss the dialog, while the URL and
 * developer cases hand control to onConfirm, which the caller assigns.
 */
package com.draratec.torralin.splash.login

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import util.FragmentViewBindings
import app.touch.DebouncedClickListener
import decor.setWindowBackground
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.common.views.dialog.BaseDialogFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogSetBaseUrlBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugSetBaseUrlDialog : BaseDialogFragment() {
    private val tag = "DebugSetBaseUrlDialog"
    override fun getLogTag(): String {
        return tag
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_set_base_url
    }

    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutsideByDefault(): Boolean {
        return true
    }

    /**
     * The getter calls FragmentViewBindings.viewBinding on every access instead of storing a
     * result in this class.
     */
    val binding: DialogSetBaseUrlBinding
        get() = FragmentViewBindings.viewBinding(this, DialogSetBaseUrlBinding::bind)

    /**
     * Stays empty until onViewReady runs. An empty or unknown value selects the base-URL branch in
     * both when blocks.
     */
    var type = ""

    // 确认回调
    var onConfirm: () -> Unit = {}

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        type = arguments?.getString("type") ?: ""
        binding.edit.hint = ""
        when (type) {
            "developer" -> {
                binding.recoveryTv.setGone()
                binding.titleTv.text = "Input Password"
            }

            "ad" -> {
                binding.recoveryTv.setGone()
                binding.titleTv.text = "Set Ad Device ID"
            }

            "gdpr" -> {
                binding.recoveryTv.setGone()
                binding.titleTv.text = "Set GPPR Device ID"
            }

            else -> {
                // Only the URL case prefills the field. The text watcher is attached after this
                // call, so this setText does not go through it.
                binding.edit.setText(DeveloperConfig.testBaseUrl)
            }
        }
        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (!isActive) return
                val content = binding.edit.text.toString()
                // The text is not trimmed, so a single space counts as content and is stored as
                // typed.
                if (content.isEmpty()) return
                when (type) {
                    "developer" -> {
                        // Builds a suffix from the current local day and hour, so the accepted
                        // entry changes every hour. If formatting fails, the error is printed and
                        // the suffix falls back to an empty string.
                        val password = kotlin.runCatching {
                            val date = Date(System.currentTimeMillis())
                            val simpleDateFormat = SimpleDateFormat("ddHH", Locale.getDefault())
                            simpleDateFormat.format(date)
                        }.onFailure {
                            it.printStackTrace()
                        }.getOrDefault("")

                        // Both the entry and the device language must match. With any other
                        // language, even a correct entry is rejected, and no toast is shown.
                        if (content == ("devpass" + password) && Locale.getDefault().language.lowercase() == "zh") {
                            DeveloperConfig.isOpenDeveloperMode = true
                            ToastUtils.showToast(
                                "The developer mode is enabled successfully, please restart App"
                            )
                        }
                        // onConfirm runs whenever isOpenDeveloperMode is true, whether or not
                        // this entry matched. The dialog is not dismissed here.
                        if (DeveloperConfig.isOpenDeveloperMode) {
                            onConfirm()
                        }
                    }

                    "ad" -> {
                        DeveloperConfig.adTestDeviceId = content
                        dismiss()
                    }

                    "gdpr" -> {
                        DeveloperConfig.gdprTestDeviceHashedId = content
                        dismiss()
                    }

                    else -> {
                        // The entry is stored as releaseBaseUrl. The dialog is not dismissed here,
                        // so closing it is left to onConfirm.
                        DeveloperConfig.releaseBaseUrl = content
                        onConfirm()
                    }
                }
            }
        })
        binding.recoveryTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                if (!isActive) return
                // Copies releaseBaseUrl over testBaseUrl and then calls onConfirm, again without
                // dismissing the dialog.
                DeveloperConfig.testBaseUrl = DeveloperConfig.releaseBaseUrl
                onConfirm()
            }
        })
        // Focus is requested 300 ms after the view is ready rather than at once.
        binding.edit.postDelayed({
            binding.edit.requestFocus()
        }, 300L)

        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The raw length is used here, so whitespace-only text enables confirm, unlike the
                // trimmed check in the newsletter screen.
                val currentLength = s.toString().length
                binding.confirmTv.isEnabled = currentLength > 0
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the size set here applies: full width, with
        // height wrapping the content.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowBackground(0)
        }
    }
}
