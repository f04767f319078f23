package com.draratec.torralin.home.ask.main

import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import app.ui2.TextUtils2.base64Decode
import ext.serializerOrNull
import kotlinx.serialization.KSerializer
import platform.isInterface
import serialization.nullable
import serializers.PolymorphicClassSerializer
import utils.ContextProvider
import utils.ResUtils.getString
import kotlin.reflect.KClass

internal class ChatActionHandler(
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 opens the banner link, base64-decoded, in the web page route. Kind 1 shows a network
     * error toast. Both return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val banner = (p1 as ChatListEventClick).banner
                val link = banner?.link.base64Decode()
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", link)
                    .navigation(ContextProvider.get())
                Unit
            }

            1 -> {
                ToastUtils.showToast(getString(R.string.net_work_error, null))
                Unit
            }

            else -> {
                // Other kinds return a nullable serializer for the class. The result is null when
                // no serializer exists and the class is not an interface.
                val kClass = p1 as KClass<Any>
                // 找不到序列化器时，接口类型退回到多态序列化
                val serializer: KSerializer<Any>? = kClass.serializerOrNull()
                    ?: if (kClass.isInterface()) PolymorphicClassSerializer(kClass) else null
                serializer?.nullable
            }
        }
    }
}
