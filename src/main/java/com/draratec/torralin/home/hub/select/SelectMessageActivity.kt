/*
 * A screen for picking one chat message and passing it on. Intent extras put the conversation and
 * question ids on the shared AskViewModel. The chat list is then set up in select mode and loads
 * through getMessagesFromRemote. Select-mode callbacks keep the current pick in selectedMessage
 * and toggle the bottom bar's text. The bottom bar's next tap hands that pick to
 * SwitchActionLambda. Scrolling to the top of the list runs AuthActionFunction instead.
 */
package com.draratec.torralin.home.hub.select

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.databinding.ActivitySelectMessageBinding
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import app.touch.DebouncedClickListener
import util.StringResolver
import com.draratec.torralin.home.ask.history.SwitchActionLambda
import com.draratec.torralin.common.auth.AuthActionFunction

class SelectMessageActivity : BaseViewModelActivity<ActivitySelectMessageBinding, AskViewModel>() {

    /**
     * Null means nothing is picked, and the next tap then does nothing.
     */
    var selectedMessage: ChatListMessage? = null

    private val errorDialog by lazy {
        SelectMessageErrorDialog()
    }

    override fun initIntentData(intent: Intent, extras: Bundle, isNewIntent: Boolean) {
        super.initIntentData(intent, extras, isNewIntent)
        // getLong gives 0 when the extra is missing, so both ids fall back to 0.
        val conversionId = extras.getLong("conversionId")
        val questionId = extras.getLong("questionId")
        viewModel.conversionId = conversionId
        viewModel.questionId = questionId
    }

    override fun initListener() {
        super.initListener()
        binding.closeIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }

        })
        // Only one message is kept; any deselect clears it, and the bottom view's hide text is
        // the inverse of the selected flag.
        binding.chatListView.onSelectModeChange = { selected, message ->
            selectedMessage = if (selected) message else null
            binding.shareMessageBottomView.hideText = !selected
        }
        // With no selection the tap is ignored rather than passing null on.
        binding.shareMessageBottomView.nextClick = {
            selectedMessage?.let {
                SwitchActionLambda(this, 3).invoke(it)
            }
        }
        binding.chatListView.onScrollReachTop = {
            AuthActionFunction(this, 5).invoke()
        }
    }

    override fun initView() {
        viewModel.isSelectMode = true
        val queryParams = hashMapOf<String, Any?>("type" to "chat", "share" to false)
        binding.chatListView.setParams(queryParams)
        binding.chatListView.setup(this, { viewModel.getMessagesFromRemote() })
        // The bar starts with its text hidden, because nothing is picked until the select-mode
        // callback reports one.
        binding.shareMessageBottomView.hideText = true
        // Reading errorDialog here creates the lazy dialog. Retry reloads through the same call
        // the list's loader uses.
        errorDialog.onRetry = {
            viewModel.getMessagesFromRemote()
        }
        binding.shareMessageBottomView.buttonText = StringResolver.getString(R.string.ask_share_message_next, null)
    }

    override fun initData() {
    }

    /** The nothing-to-pick dialog, made on first use. */
    val errorDialogLazy: Lazy<SelectMessageErrorDialog> get() = lazyOf(errorDialog)
}
