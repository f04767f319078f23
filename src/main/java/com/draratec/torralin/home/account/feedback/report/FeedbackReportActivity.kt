/*
 * Collects a feedback report made of a question type picked in a dialog, up to 500 characters of
 * text and up to three images shown in a three-column grid. Picks and removals arrive through
 * result launchers and listeners. The view model holds the chosen type and images, and this
 * activity observes its selectedImages and submitState updates. After every change that can affect
 * validity, checkBtnStatus recomputes whether submit is enabled. The message id from the starting
 * intent is copied onto the view model.
 */
package com.draratec.torralin.home.account.feedback.report

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import app.handlers.CallbackHandler
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.draratec.torralin.home.account.feedback.report.ReportTypeResultListener
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.touch.DebouncedClickListener
import androidx.core.os.bundleOf
import chat.ChatMessageUtils
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.common.stat.AnalyticsReporter.logEvent
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.account.edit.SubjectResultListener
import com.draratec.torralin.home.account.edit.ProfileCallback
import com.draratec.torralin.home.account.feedback.report.dialog.ReportTypeDialog
import com.draratec.torralin.home.databinding.ActivityFeedbackReportBinding
import com.draratec.torralin.strings.R
import density.DensityUtils
import app.ui2.unboxIntOrZero
import list.adapter.MultiTypeListAdapter
import util.AppProvider
import com.blankj.utilcode.util.SpanUtils
import keyboard.KeyboardHelper
import com.blankj.utilcode.util.ToastUtils
import list.adapter.MultiTypeListAdapter.Companion.submitList

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class FeedbackReportActivity :
    BaseViewModelActivity<ActivityFeedbackReportBinding, FeedbackViewModel>(),
    KeyboardHelper.KeyboardListener {

    override fun initData() {

    }

    /**
     * Submit is enabled only when a type is chosen and the text is non-blank and at most 500
     * characters. For example, three spaces or 501 letters leave it disabled. It is rechecked
     * after text edits, image callbacks and selectedImages updates.
     */
    fun checkBtnStatus() {
        val str = binding.edit.text
        binding.submitTv.isEnabled =
            viewModel.reportInfo != null && str != null && str.isNotEmpty() && str.trim().isNotEmpty() && binding.edit.length() <= 500
    }

    /**
     * All launchers are created as properties so they are registered during construction, before
     * the activity starts, as the result API requires; this picker allows at most three images per
     * launch.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(3), SubjectResultListener(this, 1))
    val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(2), ImagePickCallback())
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ImageResultCallback())
    internal val photoPicker = MultiTypeListAdapter<Uri>(UriDiffCallback() as DiffUtil.ItemCallback<Uri>)


    override fun initListener() {
        binding.selectQuestionTypeCl.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                val dialog = ReportTypeDialog()
                // The dialog receives the current type under the same key that the fragment result
                // listener below uses, so the result comes back to this activity.
                viewModel.reportInfo?.let {
                    dialog.arguments = bundleOf("extra_question_type" to it)
                }
                dialog.show(supportFragmentManager, dialog.getLogTag())
            }
        })
        binding.submitTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                // The raw, untrimmed text is submitted; checkBtnStatus has already kept submit
                // disabled for blank input.
                viewModel.submit(binding.edit.text.toString())
            }
        })
        supportFragmentManager.setFragmentResultListener("extra_question_type", this, ReportTypeResultListener(this, 1))
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkBtnStatus()
                val length = s?.length.unboxIntOrZero()
                // Over the limit, the count is drawn underlined in red, so 512 characters shows
                // 512/500, and create() applies the span to limitTv.
                if (length > 500) {
                    SpanUtils.with(binding.limitTv)
                        .append(length.toString())
                        .setUnderlineText(true)
                        .setForegroundColor(
                            ContextCompat.getColor(
                                this@FeedbackReportActivity,
                                com.draratec.torralin.common.R.color.color_FF2C46
                            )
                        )
                        .append("/500")
                        .create()
                } else {
                    binding.limitTv.text = "$length/500"
                }
            }
        })
        binding.edit.setOnTouchListener(EditTextTouchListener(this))
        // Tapping the content area outside the editor closes the keyboard.
        binding.llContent.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(view: View) {
                KeyboardHelper.hide(binding.edit)
            }
        })
    }

    override fun initView() {
        binding.commonTitle.apply {
            title = getString(R.string.feedback_report)
            back = {
                finish()
            }
        }
        KeyboardHelper.attach(this, this)

        // Uri items are routed between the add tile adapter and the image adapter through
        // uriTypeResolver. The image adapter's first callback passes index and uri to
        // ProfileCallback, then redraws the grid and rechecks submit. Its second callback opens a
        // preview of the current items at the tapped index.
        val registration = photoPicker.register(Uri::class)
        registration.to(SelectImageAdapter(this), ReportImageAdapter({ index, uri ->
            ProfileCallback(this, 1)(index, uri)
            photoPicker.notifyDataSetChanged()
            checkBtnStatus()
        }, { it, _ ->
            AppNavigator.navigateToPreviewCachePath(
                this,
                photoPicker.currentItems().toTypedArray(),
                it
            )
        }
        )).withKotlinClassLinker(uriTypeResolver)

        binding.recyclerView.run {
            adapter = photoPicker
            layoutManager = GridLayoutManager(context, 3)
        }
        // The grid is seeded with a single item before any image is picked.
        photoPicker.submitList(ChatMessageUtils.listOfItem(Uri.parse("")))
    }

    /** The add tile's click (ReportActionHandler's SelectImageAdapter). */
    fun addImage() {
        logEvent("question_upload_pic")
        if (StorageUtils.hasCameraPermissions()) {
            val maxSelectedUris = 3
            // With three items already present, the picker is not opened and a toast states the
            // limit. With two items, one slot is free and the picker launches.
            if (maxSelectedUris - photoPicker.currentItems().size != 0) {
                pickImageLauncher.launch(PickVisualMediaRequest())
            } else {
                ToastUtils.showShort(getString(R.string.images_count_max_report, 3))
            }
        } else {
            // Without the permission, the event is logged and requestPermissionLauncher is
            // launched instead of the multi-image picker.
            logEvent("permission_common_request")
            requestPermissionLauncher.launch(PickVisualMediaRequest())
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.selectedImages.observe(this) { data ->
            // Under 3 images the add tile comes first.
            CallbackHandler(this@FeedbackReportActivity, 6)(data)
            checkBtnStatus()
        }
        viewModel.submitState.observe(this) { DispatchLambda(this@FeedbackReportActivity, 6)(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard listener attached in initView.
        KeyboardHelper.detach(window)
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // Submit is hidden while the keyboard is up: any height above 10dp, converted to pixels,
        // counts as open, and a height of zero shows it again.
        binding.submitTv.isVisible = height <= DensityUtils.dp2px(AppProvider.getApp(), 10)
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isFirstCreate: Boolean) {
        super.initIntentData(intent, bundle, isFirstCreate)
        // A missing msgId extra leaves messageId at 0.
        viewModel.messageId = intent.getLongExtra("msgId", 0L)
    }

    override fun fix5497() = true
}
