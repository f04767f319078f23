/*
 * Lets the user subscribe to a newsletter by e-mail and then marks the matching reward task as
 * done. The subscribe button stays disabled and dimmed until the field holds non-blank text. A tap
 * checks the trimmed text against an address pattern, then runs two API calls in order inside
 * collectApi. Only after both calls return does subscribeSuccess become true, which the observer
 * turns into RESULT_OK and closing the screen. The onError path posts false, which the observer
 * ignores, so the screen stays open.
 */
package com.draratec.torralin.reward.newsletter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui2.unboxIntOrZero
import app.model.TaskType
import app.touch.DebouncedClickListener
import app.touch.applyPressScale
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.collectApi
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.request.NewsletterRequest
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.home.databinding.ActivityNewsletterBinding
import com.draratec.torralin.strings.R
import java.util.regex.Pattern

class NewsletterActivity : BaseViewModelActivity<ActivityNewsletterBinding, NewsletterViewModel>() {


    override fun initObserver() {
        viewModel.subscribeSuccess.observe(this) {
            // Comparing with true means a null or false value never closes the screen.
            if (it == true) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initView() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })

        // The button starts in the same disabled, 0.6-alpha state that afterTextChanged sets for
        // an empty field, because the watcher runs only after the first edit.
        binding.tvSubscribe.isEnabled = false
        binding.tvSubscribe.alpha = 0.6f
        binding.tvSubscribe.applyPressScale()
        binding.tvSubscribe.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val content = binding.edit.text.toString().trim()
                val emailPattern = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?")
                val matcher = emailPattern.matcher(content)
                // matches() passes only when the whole trimmed text is an address, and that
                // trimmed text is what gets sent.
                if (!matcher.matches()) {
                    showToast(getString(R.string.newsletter_error_toast), 0)
                    return
                }

                viewModel.collectApi(
                    loadingState = viewModel.loadingContentState,
                    onError = { sendValue(viewModel.subscribeSuccess, false) }
                ) {
                    // If subscribeNewsletter throws, the rest of this block is skipped, so the
                    // task is not completed and success is not posted for a failed subscription.
                    val auth = QuavaRoRepository.getAuthorizationHeader()
                    val body = NewsletterRequest(content)
                    QuavaRoRepository.api.subscribeNewsletter(auth, body)

                    val type = TaskType.NEWS_LETTER.value
                    // Task completion sends the task type's value and the device's timezone offset
                    // in seconds.
                    val timezone = AppActions.getTimezoneOffsetSeconds()
                    QuavaRoRepository.api.completeTask(QuavaRoRepository.getAuthorizationHeader(), type, timezone)

                    sendValue(viewModel.subscribeSuccess, true)
                }

            }
        })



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
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming keeps whitespace-only text from enabling the button, so "  " gives
                // length 0. A null Editable gives a null length, which goes through
                // unboxIntOrZero.
                val length = s?.trim()?.length.unboxIntOrZero()
                binding.tvSubscribe.isEnabled = length > 0
                if (binding.tvSubscribe.isEnabled) {
                    binding.tvSubscribe.alpha = 1.0f
                } else {
                    binding.tvSubscribe.alpha = 0.6f
                }
            }
        })

    }

    override fun initData() {}

}
