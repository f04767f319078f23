package sdk.messaging

import android.content.Context
import tasks.MultiCallback
import clock.WallClockSource
import com.google.firebase.sessions.w_2
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import contexts.ClockContextFactory
import factory.DependencyFactory
import holder.ValueHolder
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import kotlin.coroutines.Continuation
import scheduling.ScheduleResultCallback
import serial.UptimeClockSource
import supplier.DependencySupplier
import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportProvider

/**
 * Which methods work depends on what target is. Each method casts target to the type it needs and
 * throws on any other.
 */
@Suppress("UNCHECKED_CAST")
class OpenImSendCallback(val target: Any?) : ObjectConstructor<Any>, DependencyFactory, OnMsgSendCallback {

    fun sendSessionEvent(event: w_2) {
        val encoding = PayloadEncoding("json")
        // Target must be a supplier whose get() returns a TransportProvider.
        val transport = (target as DependencySupplier<*>).get() as TransportProvider
        transport.getTransport("FIREBASE_APPQUALITY_SESSION", encoding, MultiCallback(this))
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleResultCallback())
    }

    override fun construct(): Any {
        val type = target as Type
        // Only a parameterized type is accepted. For EnumMap<Color, String>, the key class is
        // Color.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        val keyType = type.actualTypeArguments[0]
        // A key argument that is not a plain Class, such as a wildcard or type variable, is
        // rejected.
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        return EnumMap<Nothing, Any>(keyType as Class<Nothing>)
    }

    override fun get(): Any {
        // Target must be a ValueHolder that holds a Context.
        val context = (target as ValueHolder).value as Context
        val wallClock = WallClockSource()
        val uptimeClock = UptimeClockSource()
        return ClockContextFactory(context, wallClock, uptimeClock)
    }

    /**
     * Failures resume the waiting continuation with the code and message combined into one
     * exception.
     */
    override fun onError(code: Int, error: String) {
        (target as Continuation<Message>).resumeWith(
            Result.failure(IllegalStateException("code: $code, $error"))
        )
    }

    override fun onProgress(progress: Long) {}

    override fun onSuccess(data: Message) {
        (target as Continuation<Message>).resumeWith(Result.success(data))
    }
}
