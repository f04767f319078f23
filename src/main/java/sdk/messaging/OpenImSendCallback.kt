/*
 * Serves two roles on one target: as a Gson ObjectConstructor it reads target as a Type and builds
 * an empty EnumMap keyed by its first type argument; as an OpenIM send callback it reads target as
 * a Continuation and resumes it with the sent Message or a failure.
 */
package sdk.messaging

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import io.openim.android.sdk.listener.OnMsgSendCallback
import io.openim.android.sdk.models.Message
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class OpenImSendCallback(val target: Any?) : ObjectConstructor<Any>, OnMsgSendCallback {

    override fun construct(): Any {
        val type = target as Type
        // A raw EnumMap type, or a key that is not a Class, throws JsonIOException.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        return EnumMap<Nothing, Any>(keyType as Class<Nothing>)
    }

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
