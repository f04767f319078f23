/*
 * Screen for searching and picking a school. Text typed into etInput is trimmed, stored as the
 * view model's keyword and starts a refresh, and the schools list it produces is submitted to the
 * RecyclerView adapter. An optional "school" extra prefills the input and keyword before the first
 * refresh. Item clicks go to SchoolItemClickListener and back presses to MultiCaseLambda, and the
 * keyboard opens 200 ms after the view is set up.
 */
package com.draratec.torralin.home.account.school

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.actions.AskGuideState
import app.model.addBackPressedCallback
import com.draratec.torralin.common.im.MultiCaseLambda
import app.touch.DebouncedClickListener
import keyboard.KeyboardHelper
import ui.throttle.setThrottledChildClickListener
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ActivitySelectSchoolBinding
import kotlinx.coroutines.delay

@SuppressLint("SetTextI18n")
class SelectSchoolActivity : BaseViewModelActivity<ActivitySelectSchoolBinding, SelectSchoolViewModel>() {

    /**
     * Lazy, so that initListener, initView and the observer all share one adapter instance.
     */
    val adapterLazy = lazy { SelectSchoolAdapter() }

    override fun initData() {
        //获取初始入参
        val input = intent.getStringExtra("school") ?: ""
        if (input.isNotBlank()) {
            // Errors while filling the field are swallowed, so the keyword is still set and the
            // search still runs.
            kotlin.runCatching {
                binding.etInput.setText(input)
                binding.etInput.setSelection(binding.etInput.length())
            }
            viewModel.keyword = input
        }
        viewModel.refresh()
    }

    override fun initListener() {
        binding.titleBarNormal.backIv
            .setOnClickListener(object : DebouncedClickListener(200) {
                override fun onDebouncedClick(v: View) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })
        adapterLazy.value.setThrottledChildClickListener(R.id.cl_item, SchoolItemClickListener(this))
        onBackPressedDispatcher.addBackPressedCallback(MultiCaseLambda(this, 2))
    }

    override fun initView() {
        binding.titleBarNormal.subtitle.text = getString(com.draratec.torralin.strings.R.string.rank_add_school)
        binding.rvSchool.itemAnimator = null
        binding.rvSchool.adapter = adapterLazy.value
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString()?.trim() ?: ""
                // The counter shows the trimmed length, so typing "  abc " shows 3/100.
                binding.tvLimit.text = "${input.length}/100"
                viewModel.keyword = input
                // Each edit starts a new search, and the view model cancels any search still
                // running.
                viewModel.refresh()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        launchWithOwner{
            delay(200)
            KeyboardHelper.showKeyboard(binding.etInput)
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        // A null list is shown as an empty one.
        viewModel.schools.observe(this) { adapterLazy.value.submitList(it ?: emptyList()) }
    }
}
