/*
 * Acts as a function object whose behaviour is picked by the constructor's type. Each call to
 * invoke switches on that type, casts param to what the branch expects and returns a result.
 * Branch 0 is a predicate that accepts anything. Branches 1 to 4 handle errors or deep links and
 * return Unit. Every other type looks up a kotlinx serializer for a KClass. A param of the wrong
 * type for the chosen branch makes the cast throw.
 */
package com.draratec.torralin.common.auth

import app.api.ApiError
import app.model.isCodeInFirstGroup as isRetryableErrorCode
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.strings.R
import com.caldazo.learning.entity.DeepGoogleEntity
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

class AuthActions(private val type: Int) : (Any?) -> Any? {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(param: Any?): Any? {
        when (type) {
            0 -> { // From GoogleLoginHelper.clearListeners
                // Used as the predicate in clearListeners, so every listener matches and the whole
                // list is emptied.
                return true // true to remove
            }

            1 -> {
                val throwable = param as Throwable
                // Only an ApiError whose code isRetryableErrorCode accepts leads to navigation;
                // any other throwable, ApiError or not, falls through to the network error toast.
                if (throwable is ApiError && isRetryableErrorCode(throwable.responseCode)) {
                    if (UserInfoUtils.isCurrentUserVip) {
                        AppNavigator.navigateToHome(
                            StatSource.USAGE_LIMIT.value,
                            DialogType.LIMITED_DIALOG,
                            false
                        )
                    } else {
                        val source = StatSource.USAGE_LIMIT.value
                        LRouter.build("/answerai/FreeIntroduce1").withString("source", source)
                            .navigation(ActivityUtils.getTopActivity())
                    }
                } else {
                    ToastUtils.showToast(StringUtils.getString(R.string.net_work_error))
                }
                return Unit
            }

            2 -> { // From UpgradeViewModel: the error is ignored
                return Unit
            }

            3 -> { // From GameViewModel
                ToastUtils.showToast(StringUtils.getString(R.string.net_work_error))
                return Unit
            }

            4 -> { // From StudyGroupChatActivity
                val entity = param as DeepGoogleEntity
                // A null url ends the call here and a blank one is skipped below, so only
                // non-blank paths are navigated to.
                val path = entity.url ?: return Unit
                if (path.isNotBlank()) {
                    AppNavigator.navigateToUri(path)
                }
                return Unit
            }

            else -> { // Serializer for a class, polymorphic one for interfaces
                @Suppress("UNCHECKED_CAST")
                val kClass = param as KClass<Any>
                // serializerOrNull gives null for a class with no serializer; interfaces then get
                // a PolymorphicSerializer, while other classes return null.
                return kClass.serializerOrNull()
                    ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            }
        }
    }
}
