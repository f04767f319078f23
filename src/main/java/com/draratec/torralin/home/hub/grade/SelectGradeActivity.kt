/*
 * Hosts SelectGradeFragment and decides what happens when the user confirms a grade. Intent extras
 * seed the shared SelectViewModel: "index" goes to count, and a matching "gradeValue" presets
 * index. The presence of "gradeValue" also turns on isDone. On confirm, the grade held in
 * stepLiveData is either returned to the caller as a result when isDone is set, or handed to
 * UpdateUserGradeCoroutine. Failures on that save path go to finishEvent, which ResultDispatcher
 * observes.
 */
package com.draratec.torralin.home.hub.grade

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import appcontext.AppContextHolder
import logging.AppLogger
import app.model.addFragment
import com.blankj.utilcode.util.NetworkUtils
import com.draratec.torralin.home.hub.show
import com.draratec.torralin.home.hub.showLoadingDefaults
import com.draratec.torralin.home.hub.select.UpdateUserGradeCoroutine
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.GradeReportStat
import com.draratec.torralin.flashcards.list.ResultDispatcher
import com.draratec.torralin.home.databinding.ActivitySelectGradeBinding
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.draratec.torralin.strings.R

class SelectGradeActivity : BaseViewModelActivity<ActivitySelectGradeBinding, SelectViewModel>() {

    /** The route's "reverse" extra (its injector sets it); no caller of `/quavaro/Grade` passes it. */
    var reverse: Boolean = false

    override fun initIntentData(
        intent: Intent,
        savedInstanceState: Bundle,
        firstCreate: Boolean
    ) {
        super.initIntentData(intent, savedInstanceState, firstCreate)

        viewModel.count = intent.getIntExtra("index", DEFAULT_INDEX)
        val gradeName = intent.getStringExtra("gradeValue").orEmpty()

        // The first subject whose gradeLabel(nameRes, true) equals the passed text wins. With no
        // match, viewModel.index keeps its prior value.
        val matchSubject = SubjectCatalog.getSubjects()
            .find { SubjectCatalog.gradeLabel(it.nameRes, true) == gradeName }

        matchSubject?.let { viewModel.index = it.nameRes }

        // isDone depends only on the extra being present, so an unmatched gradeValue still takes
        // the return-result path on confirm.
        viewModel.isDone = intent.hasExtra("gradeValue")
    }

    override fun initListener() {
        super.initListener()

        binding.backIv.setOnClickListener(
            object : DebouncedClickListener(200) {
                override fun onDebouncedClick(view: View) {
                    finish()
                }
            }
        )

        binding.confirmTv.setOnClickListener(
            object : DebouncedClickListener(200) {
                override fun onDebouncedClick(view: View) {
                    AppLogger.tag("SelectGradeActivity").d("grade = ${viewModel.stepLiveData.value}")
                    // Nothing happens when no grade has been picked yet, for example when neither
                    // the preset nor the user's grade matched any subject.
                    val item = viewModel.stepLiveData.value ?: return
                    // When a grade was passed in, hand the choice back to the caller instead of saving it
                    if (viewModel.isDone) {
                        setResult(
                            RESULT_OK,
                            Intent().apply {
                                putExtra("gradeId", item.nameRes)
                                // Returns the value read from the incoming "index" extra, or 0
                                // when that extra was absent.
                                putExtra("index", viewModel.count)
                            }
                        )
                        GradeReportStat.reportGrade(item.nameRes, null, "3", null, null)
                        finish()
                    } else {
                        showLoadingDefaults()
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.show(AppContextHolder.getApp().getString(R.string.net_work_error))
                            // When offline, no request is made, and the false event goes to the
                            // same observer that the coroutine error path uses.
                            viewModel.finishEvent.sendValue(false)
                        } else {
                            viewModel.launchOnLifecycle(
                                error = { viewModel.finishEvent.sendValue(false) },
                                block = { UpdateUserGradeCoroutine(item, viewModel) }
                            )
                        }
                        // This report runs right after the launch without waiting for the save,
                        // and it also runs when offline.
                        GradeReportStat.reportGrade(item.nameRes, null, "2", null, null)
                    }
                }
            }
        )

    }

    override fun initObserver() {
        super.initObserver()
        // Both failure paths in the confirm handler send false on finishEvent, so this observer
        // handles them.
        viewModel.finishEvent.observe(this, ResultDispatcher(this, 5))
    }

    override fun initData() {

    }

    override fun initView() {
        // fromMock carries isDone, so this relies on initIntentData having run first. The fragment
        // then preselects from viewModel.index rather than from the user's stored grade.
        supportFragmentManager.addFragment(
            binding.fragmentContainerView.id,
            SelectGradeFragment::class,
            bundleOf("fromMock" to viewModel.isDone)
        )
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
