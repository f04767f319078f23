/*
 * Hosts SelectSubjectFragment and shares SelectViewModel with it, working in two modes chosen by
 * whether the launching intent carries "subjectValue". In that mode (isDone), confirm hands the
 * first chosen subject and the incoming index back to the caller as the activity result. In the
 * other mode it shows loading and saves the selection through UpdateUserSubjectsCoroutine. The
 * finishEvent observer then hides loading and finishes only when true is sent.
 */
package com.draratec.torralin.home.hub.subjects

import com.blankj.utilcode.util.NetworkUtils
import app.model.replaceFragment
import app.touch.DebouncedClickListener
import androidx.core.os.bundleOf
import logging.AppLogger
import com.draratec.torralin.home.hub.show
import com.draratec.torralin.home.hub.showLoadingDefaults
import appcontext.AppContextHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ActivitySelectSubjectBinding
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.home.hub.select.UpdateUserSubjectsCoroutine
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R

class SelectSubjectActivity : BaseViewModelActivity<ActivitySelectSubjectBinding, SelectViewModel>() {

    companion object {
        /**
         * Fallback for the "index" extra when the intent lacks it.
         */
        const val defaultIndex: Int = 0
    }

    override fun initListener() {
        super.initListener()
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        binding.confirmTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // An unset list counts as empty, so confirm does nothing when no subject is
                // chosen.
                val list = viewModel.stepListLiveData.value ?: emptyList()
                AppLogger.tag("SelectSubjectActivity").d("size = ${list.size}")
                if (list.isNotEmpty()) {
                    // Example: if the chosen subject has key 5 and the intent gave index 2, the
                    // result carries subjectId 5 and index 2, and nothing is saved.
                    if (viewModel.isDone) {
                        val data = Intent().apply {
                            putExtra("subjectId", list.first().key)
                            putExtra("index", viewModel.count)
                        }
                        setResult(Activity.RESULT_OK, data)
                        // Source "3" marks this return path; the save path below reports "2".
                        val params = linkedMapOf(
                            "subject" to list.first().key.toString(),
                            "source" to "3"
                        )
                        AnalyticsReporter.logEvent("subject_report", params)
                        finish()
                    } else {
                        // The loading shown here is hidden only by the finishEvent observer.
                        showLoadingDefaults()
                        // Without a network connection only report the failure; otherwise save the selection
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.show(AppContextHolder.getApp().getString(R.string.net_work_error))
                            // Sending false hides loading but keeps the activity open.
                            viewModel.finishEvent.sendValue(false)
                        } else {
                            viewModel.launchOnLifecycle(
                                onError = DispatchLambda(viewModel, 12),
                                block = { UpdateUserSubjectsCoroutine(list, viewModel) },
                            )
                        }
                        // Joins every chosen key with commas, for example keys 3 and 7 give "3,7".
                        // This runs offline too and right after the save is launched, so the
                        // report does not wait for the save's outcome.
                        var types = ""
                        list.forEach {
                            types = if (types.isEmpty()) {
                                it.key.toString()
                            } else {
                                "$types,${it.key}"
                            }
                        }
                        val params = linkedMapOf(
                            "subject" to types,
                            "source" to "2"
                        )
                        AnalyticsReporter.logEvent("subject_report", params)
                    }
                }
            }
        })
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, fromSavedState: Boolean) {
        super.initIntentData(intent, bundle, fromSavedState)
        val tempSubject = intent.getStringExtra("subjectValue") ?: ""
        // The extra is matched against each subject's resolved display string. An unmatched or
        // missing value leaves lastStep as it was.
        SubjectCatalog.orderedSubjects.firstOrNull { getString(it.name) == tempSubject }?.let {
            viewModel.lastStep = it.key
        }
        // The mode depends only on whether the extra is present, so a present but unmatched value
        // still sets isDone.
        viewModel.isDone = intent.hasExtra("subjectValue")
        viewModel.count = intent.getIntExtra("index", defaultIndex)
    }

    override fun initObserver() {
        super.initObserver()
        // Any emitted value hides loading; only true closes the screen.
        viewModel.finishEvent.observe(this, Observer {
            hideLoading()
            if (it) finish()
        })
    }

    override fun initView() {
        // The fragment gets the mode as "fromMock", so isDone must already be set by
        // initIntentData when this runs.
        supportFragmentManager.replaceFragment(
            binding.fragmentContainerView.id,
            SelectSubjectFragment::class,
            bundleOf(
                "fromMock" to viewModel.isDone
            )
        )
    }

    override fun initData() {
    }

}
