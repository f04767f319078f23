/*
 * Runs one of three behaviours, chosen by kind, when invoked with one argument. Kind 0 fills a
 * class descriptor builder with the five JSON element subtypes, each behind a lazy descriptor.
 * JsonElementSerializer passes kind 0 when it builds its sealed descriptor. Kind 1 turns an f_2
 * into a string, and any other kind reads a ChatListView value and returns Unit.
 */
package app.support

import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListEventClick
import functions.DismissCallback
import kotlin.jvm.functions.Function0
import kotlin.collections.u_2
import kotlin.text.f_2
import kotlinx.serialization.descriptors.SerialDescriptor
import serialdescriptor.ClassSerialDescriptorBuilder
import unsigned.UnitValue

class MultiFunction(@JvmField val kind: Int) : DismissCallback {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val primitiveDescriptor = JsonPrimitiveDescriptor()
                // Subtype names are registered in this order. Each producer runs only when its
                // lazy descriptor is first read, not here.
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "JsonPrimitive",
                    LazySerialDescriptor(primitiveDescriptor)
                )

                // ScreenFactory(0) returns JsonNullSerializer's descriptor as Any?, so it is cast,
                // unchecked, to a descriptor producer. ProviderFactory(0) below is handled the
                // same way for JsonArraySerializer.
                val nullDescriptor = ScreenFactory(0)
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "JsonNull",
                    LazySerialDescriptor(nullDescriptor as Function0<SerialDescriptor>)
                )

                val literalDescriptor = JsonLiteralDescriptor(0)
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "JsonLiteral",
                    LazySerialDescriptor(literalDescriptor)
                )

                val objectDescriptor = JsonObjectDescriptor(0)
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "JsonObject",
                    LazySerialDescriptor(objectDescriptor)
                )

                val arrayDescriptor = ProviderFactory(0)
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "JsonArray",
                    LazySerialDescriptor(arrayDescriptor as Function0<SerialDescriptor>)
                )

                // Kind 0 is used only for its effect on the builder, so it returns Unit.
                UnitValue.INSTANCE
            }
            1 -> {
                // A null from the lookup becomes an empty string, so kind 1 never returns null.
                val result = p1 as f_2
                (u_2.I(1, result.a()) as String?) ?: ""
            }
            else -> {
                // The cast throws ClassCastException when the argument is not a
                // ChatListEventClick.
                val event = p1 as ChatListEventClick
                val resolvedIndex = ChatListView.e0
                UnitValue.INSTANCE
            }
        }
    }
}
