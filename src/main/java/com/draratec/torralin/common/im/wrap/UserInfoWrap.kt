/*
 * Wraps an SDK user record in a data class without added behaviour.
 */
package com.draratec.torralin.common.im.wrap

import androidx.annotation.Keep
import io.openim.android.sdk.models.UserInfo

@Keep
data class UserInfoWrap(val data: UserInfo)
