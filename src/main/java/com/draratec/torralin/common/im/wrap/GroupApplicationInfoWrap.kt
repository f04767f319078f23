/*
 * Wraps an SDK group application record without adding behaviour.
 */
package com.draratec.torralin.common.im.wrap

import androidx.annotation.Keep
import io.openim.android.sdk.models.GroupApplicationInfo

@Keep
data class GroupApplicationInfoWrap(val data: GroupApplicationInfo)
