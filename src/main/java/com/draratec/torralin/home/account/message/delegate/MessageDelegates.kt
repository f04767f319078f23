package com.draratec.torralin.home.account.message.delegate

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import com.blankj.utilcode.util.TimeUtils
import com.caldazo.base.gson
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.loadUrl
import com.draratec.torralin.common.network.model.InSiteMessage
import com.draratec.torralin.home.databinding.ItemInsiteImageMessageBinding
import com.draratec.torralin.home.databinding.ItemInsiteLinkMessageBinding
import com.draratec.torralin.home.databinding.ItemInsiteTextMessageBinding
import com.draratec.torralin.home.databinding.ItemMessageFeedbackBinding
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.reflect.TypeToken
import list.adapter.BindingViewHolder

// The in-site message screen's list: one delegate per kind of message (TypeResolver picks it) and the list's diff.

/** The message's extra JSON read with the first commit's type token, or null when it doesn't parse. */
private fun <T> InSiteMessage.extraAs(token: TypeToken<T>): T? =
    extra?.let { runCatching { gson.fromJson<T>(it, token.type) }.getOrNull() }

/** The list's diff: a message is the same one by its id. */
class InsiteMessageDelegate : DiffUtil.ItemCallback<InSiteMessage>() {
    override fun areItemsTheSame(oldItem: InSiteMessage, newItem: InSiteMessage) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: InSiteMessage, newItem: InSiteMessage) = oldItem == newItem
}

/** A text message (and any kind without its own view): its text. */
class TextMessageDelegate : ItemViewDelegate<InSiteMessage, BindingViewHolder<ItemInsiteTextMessageBinding>>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemInsiteTextMessageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemInsiteTextMessageBinding>, item: InSiteMessage) {
        holder.binding.contentTv.text = item.message
    }
}

/** An image message: the message is the picture's address; the extra's size gives its shape, at most 200dp wide. */
class ImageMessageDelegate : ItemViewDelegate<InSiteMessage, BindingViewHolder<ItemInsiteImageMessageBinding>>() {
    private var defaultSize: Pair<Int, Int>? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemInsiteImageMessageBinding.inflate(LayoutInflater.from(context), parent, false))
            .also { vh -> vh.binding.imageIv.layoutParams?.let { if (defaultSize == null) defaultSize = it.width to it.height } }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemInsiteImageMessageBinding>, item: InSiteMessage) {
        val imageIv = holder.binding.imageIv
        val size = item.extraAs(`ImageMessageDelegate$onBindViewHolder$$inlined$safeParseObj$1`())
        if (size != null && size.width > 0 && size.height > 0) {
            val width = minOf(size.width, imageIv.context.dpToPx(200))
            imageIv.updateLayoutParams { this.width = width; height = width * size.height / size.width }
        } else {
            defaultSize?.let { (w, h) -> imageIv.updateLayoutParams { width = w; height = h } }
        }
        imageIv.loadUrl(item.message, imageIv.context.dpToPx(8))
    }
}

/** A link message: its HTML text with links that open on a tap, and the extra's card (title, description, icon). */
class LinkMessageDelegate : ItemViewDelegate<InSiteMessage, BindingViewHolder<ItemInsiteLinkMessageBinding>>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemInsiteLinkMessageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemInsiteLinkMessageBinding>, item: InSiteMessage) = with(holder.binding) {
        contentTv.text = HtmlCompat.fromHtml(item.message.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        // An "{}" extra has no card, as in the web inbox.
        val link = item.extraAs(`LinkMessageDelegate$onBindViewHolder$$inlined$safeParseObj$1`()).takeIf { item.extra != "{}" }
        linkCl.isVisible = link != null
        linkTitle.text = link?.title
        linkDesc.text = link?.description
        linkIv.isVisible = !link?.icon.isNullOrEmpty()
        linkIv.loadUrl(link?.icon, 0)
    }
}

/** A feedback's reply: what the user sent, when, its pictures, and the reply with its time. */
class FeedbackMessageDelegate : ItemViewDelegate<InSiteMessage, BindingViewHolder<ItemMessageFeedbackBinding>>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ItemMessageFeedbackBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageFeedbackBinding>, item: InSiteMessage) = with(holder.binding) {
        val feedback = item.extraAs(`FeedbackMessageDelegate$onBindViewHolder$$inlined$safeParseObj$1`())
        feedbackTv.text = item.message
        feedbackTimeTv.isVisible = feedback?.feedbackTime != null
        feedbackTimeTv.text = TimeUtils.millis2String(feedback?.feedbackTime ?: 0L, "MM/dd/yyyy")
        val pics = feedback?.pics.orEmpty().take(3)
        imageLc.isVisible = pics.isNotEmpty()
        listOf(feedbackIv1, feedbackIv2, feedbackIv3).forEachIndexed { i, view ->
            view.visibility = if (i < pics.size) View.VISIBLE else View.GONE
            view.loadUrl(pics.getOrNull(i), root.context.dpToPx(6))
        }
        replyCl.isVisible = !feedback?.reply.isNullOrEmpty()
        replyContentTv.text = feedback?.reply
        replyTimeTv.isVisible = (feedback?.replyTime ?: 0L) > 0L
        replyTimeTv.text = TimeUtils.millis2String(feedback?.replyTime ?: 0L, "MM/dd/yyyy")
    }
}
