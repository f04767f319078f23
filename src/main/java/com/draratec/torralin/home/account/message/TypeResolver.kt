/*
 * Picks the delegate class that renders an InSiteMessage by matching its type against
 * InSiteMessageType values. The activity uses it as the linker for its one-to-many registration,
 * and the position argument is never used.
 */
package com.draratec.torralin.home.account.message

import com.draratec.torralin.common.network.model.InSiteMessage
import com.draratec.torralin.home.account.message.delegate.FeedbackMessageDelegate
import com.draratec.torralin.home.account.message.delegate.ImageMessageDelegate
import com.draratec.torralin.home.account.message.delegate.LinkMessageDelegate
import com.draratec.torralin.home.account.message.delegate.TextMessageDelegate
import com.drakeet.multitype.ItemViewDelegate
import constants.InSiteMessageType
import kotlin.reflect.KClass

internal object TypeResolver : (Int, InSiteMessage)-> KClass<out ItemViewDelegate<InSiteMessage, *>>{
    override fun invoke(position: Int, item: InSiteMessage): KClass<out ItemViewDelegate<InSiteMessage, *>> {
        // Branches are tried in order. Any type other than image, link or feedback, including
        // unknown values, falls back to the text delegate.
        return when(item.type){
            InSiteMessageType.IMAGE.value() -> ImageMessageDelegate::class
            InSiteMessageType.LINK.value() -> LinkMessageDelegate::class
            InSiteMessageType.FEEDBACK.value() -> FeedbackMessageDelegate::class
            else -> TextMessageDelegate::class
        }
    }
}
