/*
 * Binds one feedback into its row: its text, an optional date, up to three pictures and an
 * optional reply block. Each bind sets every view's visibility and text, so a recycled row keeps
 * nothing from its last item.
 */
package com.draratec.torralin.home.account.feedback.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.TimeUtils
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.loadUrl
import com.draratec.torralin.common.network.model.Feedback
import com.draratec.torralin.home.databinding.ItemFeedbackBinding
import com.drakeet.multitype.ItemViewDelegate
import list.adapter.BindingViewHolder

/** A row of the native feedback list: the feedback, its first three pictures, and the reply once there is one. */
class FeedbackItemDelegate : ItemViewDelegate<Feedback, BindingViewHolder<ItemFeedbackBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemFeedbackBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFeedbackBinding>, item: Feedback) {
        val binding = holder.binding
        binding.feedbackTv.text = item.getFeedbackContent()
        binding.feedbackTimeTv.isVisible = item.feedbackTime != null
        // A null time still formats 0L here, but the line above has already hidden the view.
        binding.feedbackTimeTv.text = TimeUtils.millis2String(item.feedbackTime ?: 0L, "MM/dd/yyyy")
        val pics = item.pics.orEmpty()
        binding.imageLc.isVisible = pics.isNotEmpty()
        // Only the first three pictures show. With two, the third view is hidden; with five, the
        // last two are never loaded.
        listOf(binding.feedbackIv1, binding.feedbackIv2, binding.feedbackIv3).forEachIndexed { i, image ->
            image.isVisible = i < pics.size
            if (i < pics.size) image.loadUrl(pics[i], image.context.dpToPx(6))
        }
        binding.replyCl.isVisible = !item.reply.isNullOrEmpty()
        binding.replyContentTv.text = item.reply
        // Null and 0 both hide the reply's time, since each becomes 0L, which is not above zero.
        binding.replyTimeTv.isVisible = (item.replyTime ?: 0L) > 0L
        binding.replyTimeTv.text = TimeUtils.millis2String(item.replyTime ?: 0L, "MM/dd/yyyy")
    }
}
