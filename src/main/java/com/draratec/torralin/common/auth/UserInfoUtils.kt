/*
 * Reads fields of the current user, taken from the live UserManager value or from the cached user
 * when that is null. Missing fields map to empty strings, empty lists or a default drawable. The
 * aliases at the end all delegate to the same getters, so every call reads the current user
 * afresh.
 */
package com.draratec.torralin.common.auth

import app.ui2.unboxLongOrZero
import com.draratec.torralin.common.R
import com.draratec.torralin.common.network.model.UserEntity

object UserInfoUtils {


    @JvmStatic
    fun getUserId(): String {
        // Uses the uid when present, else the numeric user id
        return if (!getCurrentUser().user?.uid.isNullOrEmpty()) {
            getCurrentUser().user?.uid ?: ""
        } else {
            getUserIdLong().toString()
        }
    }

    @JvmStatic
    fun getCurrentUser(): UserEntity {
        return  UserManager.userLiveData.value ?: UserManager.getCachedUser()
    }

    fun getAvatarOrDefault(): Any {
        val avatar = getCurrentUser().user?.avatar ?: ""
        // Returns the avatar string when it is non-blank, else a drawable resource id, so callers
        // must handle both types.
        return avatar.takeIf { it.isNotBlank() } ?: R.drawable.ic_user_default
    }


    fun getUserIdLong(): Long {
        return getCurrentUser().user?.userId.unboxLongOrZero()
    }

    fun getNickname(): String {
        return getCurrentUser().user?.nickname ?: ""
    }

    fun getSchoolName(): String {
        return getCurrentUser().user?.schoolName ?: ""
    }

    fun getSubjects(): List<Int> {
        // Null entries in the subject list are dropped.
        return getCurrentUser().user?.subjects?.filterNotNull() ?: emptyList()
    }

    @JvmStatic
    fun isCurrentUserVip(): Boolean = getCurrentUser().isVip

    /**
     * Here and for currentUser, userId and nickname, JvmName renames the property getter so it
     * does not clash on the JVM with the same-named get function. currentUserId needs none.
     */
    @get:JvmName("isCurrentUserVipFlag")
    val isCurrentUserVip: Boolean get() = isCurrentUserVip()
    fun isVip(): Boolean = isCurrentUserVip()
    fun isVipMember(): Boolean = isCurrentUserVip()
    fun isPro(): Boolean = isCurrentUserVip()
    fun needsPurchase(): Boolean = !isCurrentUserVip()

    @get:JvmName("currentUserValue")
    val currentUser: UserEntity get() = getCurrentUser()
    fun currentUser(): UserEntity = getCurrentUser()
    fun getUserInfo(): UserEntity = getCurrentUser()

    @get:JvmName("userIdValue")
    val userId: String get() = getUserId()
    fun uidStrong(): String = getUserId()
    fun uidLong(): Long = getUserIdLong()
    val currentUserId: Long get() = getUserIdLong()

    @get:JvmName("nicknameValue")
    val nickname: String get() = getNickname()
}
