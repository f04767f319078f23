package com.draratec.torralin.common.auth

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.network.response.FirebaseTokenResponse
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.Utils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user: the backend token and the user the backend's getUserInfo returns, both kept
 * in MMKV so a restart stays signed in. Sign-in goes through Firebase Auth (Google or email), whose
 * ID token the backend's refreshToken exchanges for the app's own token.
 */
object UserManager {
    private val kv: MMKV get() = MMKV.mmkvWithID("UserManager")
    private val gson = Gson()

    val emptyToken = FirebaseTokenResponse.Token(0L, "", 0L)

    val defaultUser: UserEntity get() = UserEntity()

    /** The current user; getCachedUser() stands in until the first value is set. */
    val userLiveData = MutableLiveData<UserEntity>()
    val userInfo: LiveData<UserEntity> get() = userLiveData
    val userInfoLiveData: LiveData<UserEntity> get() = userLiveData

    /** The current user as a flow, for Compose screens. */
    val userFlow: MutableStateFlow<UserEntity> by lazy { MutableStateFlow(getCachedUser()) }

    /** true after a sign-in, false after a sign-out; a VIP change also sends the new VIP flag. */
    val loginStateLiveData = MutableLiveData<Boolean>()

    /** Told of every user the backend returns. */
    val userInfoCallbacks = CopyOnWriteArrayList<UserInfoCallback>()
    val userDataCallbacks: MutableList<UserInfoCallback> get() = userInfoCallbacks

    /** onLoginStarted when a user signs in, onLoginFinished when the user signs out. */
    val listeners = CopyOnWriteArrayList<LoginCallback>()
    val loginListeners: MutableList<LoginCallback> get() = listeners

    /** Per-user store, for data cached on behalf of the signed-in user. */
    val prefs: MMKV get() = MMKV.mmkvWithID("user_" + UserInfoUtils.getUserId())
    val storage: MMKV get() = prefs

    /** Sign-in and user loads run here: the process's scope, which no screen cancels. */
    internal val appScope: CoroutineScope get() = ProcessLifecycleOwner.get().lifecycleScope

    private var pendingCallback: ((Boolean, Boolean) -> Any?)? = null

    @JvmStatic
    fun isLoggedIn(): Boolean = !getFirebaseToken().accessToken.isNullOrBlank()

    @get:JvmName("isLoggedInNow")
    val isLoggedIn: Boolean get() = isLoggedIn()
    val hasLogin: Boolean get() = isLoggedIn()
    fun isLogin(): Boolean = isLoggedIn()

    @JvmStatic
    fun isVip(): Boolean = UserInfoUtils.isCurrentUserVip()

    fun current(): UserEntity = UserInfoUtils.getCurrentUser()

    fun getFirebaseToken(): FirebaseTokenResponse.Token =
        kv.decodeString("token")?.let { runCatching { gson.fromJson(it, FirebaseTokenResponse.Token::class.java) }.getOrNull() }
            ?: emptyToken

    fun getToken(): String = getFirebaseToken().accessToken.orEmpty()

    fun saveToken(token: FirebaseTokenResponse.Token) {
        kv.encode("token", gson.toJson(token))
    }

    /** A token for the next API call, refreshed first when it is due; empty when signed out. */
    suspend fun syncUser(): String = requireVerifiedTokenCoroutine()

    fun getCachedUser(): UserEntity =
        kv.decodeString("user")?.let { runCatching { gson.fromJson(it, UserEntity::class.java) }.getOrNull() } ?: defaultUser

    fun saveUser(user: UserEntity) {
        kv.encode("user", gson.toJson(user))
    }

    /** Hands a user the backend returned to the observers and the user-info callbacks. */
    fun updateUser(user: UserEntity) {
        userLiveData.sendValue(user)
        userFlow.value = user
        userInfoCallbacks.forEach { it.onUserLoaded(user) }
    }

    /** Reloads the user from the backend's getUserInfo (UpdateUserInfoAsyncSuspend). */
    suspend fun fetchUserInfo() {
        UpdateUserInfoAsyncSuspend().invoke()
    }

    fun updateUserInfo(owner: LifecycleOwner? = null, mask: Int = 0) {
        if (!isLoggedIn()) return
        val block: suspend () -> Unit = { runCatching { fetchUserInfo() } }
        if (owner != null) owner.lifecycleScope.launch { block() } else appScope.launch { block() }
    }

    fun refreshUser() = updateUserInfo()
    fun refreshUserInfo(owner: LifecycleOwner? = null) = updateUserInfo(owner)
    fun getPlanInfo(owner: LifecycleOwner, mask: Int = 0) = updateUserInfo(owner)

    fun observeUser(owner: LifecycleOwner, observer: (UserEntity, Boolean) -> Any?) {
        userLiveData.observe(owner) { observer(it, isLoggedIn()) }
    }

    fun observeUser(owner: LifecycleOwner, observer: (UserEntity) -> Unit) {
        userLiveData.observe(owner, observer)
    }

    fun subscribe(owner: LifecycleOwner, observer: Observer<UserEntity>) = userLiveData.observe(owner, observer)

    fun release(owner: LifecycleOwner) = userLiveData.removeObservers(owner)

    fun observer(owner: LifecycleOwner, observer: (Boolean) -> Unit) = loginStateLiveData.observe(owner, observer)

    fun observeLoginChanged(owner: LifecycleOwner, observer: (Boolean) -> Unit) = loginStateLiveData.observe(owner, observer)

    fun addListener(listener: LoginCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: LoginCallback) {
        listeners.remove(listener)
    }

    fun addUserStateListener(listener: LoginCallback) = addListener(listener)
    fun removeUserStateListener(listener: LoginCallback) = removeListener(listener)

    /** Google sign-in: GoogleLoginActivity signs in and hands the Firebase ID token to [onFirebaseSignIn]. */
    fun signIn(source: String, activity: Activity, callback: ((Boolean, Boolean) -> Any?)? = null) {
        pendingCallback = callback
        activity.startActivity(
            Intent().setClassName(activity, "com.draratec.torralin.common.auth.GoogleLoginActivity").putExtra("source", source)
        )
    }

    fun login(source: String, activity: Activity, callback: ((Boolean, Boolean) -> Any?)? = null) = signIn(source, activity, callback)

    /** The app's own email login, through Firebase Auth like the Google one. */
    fun emailSignIn(email: String, password: String, callback: ((Boolean, Boolean) -> Any?)?) {
        pendingCallback = callback
        appScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val user = Tasks.await(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)).user
                    Tasks.await(user!!.getIdToken(false)).token!!
                }
            }.onSuccess { onFirebaseSignIn(it) }.onFailure { onSignInFailed(it) }
        }
    }

    /** Exchanges a Firebase ID token for the backend token, then loads the user. */
    fun onFirebaseSignIn(firebaseToken: String) {
        appScope.launch {
            runCatching {
                val data = QuavaRoRepository.api.refreshToken("Bearer $firebaseToken").data
                saveToken(data.token ?: throw IllegalStateException("Login result has no token"))
                fetchUserInfo()
                // The config's switches are the signed-in user's (signed out, the splash stored an empty config)
                withContext(Dispatchers.IO) { runCatching { ConfigManager.refreshConfig() } }
                data
            }.onSuccess { data ->
                loginStateLiveData.sendValue(true)
                listeners.forEach { it.onLoginStarted() }
                AnalyticsReporter.reportAdjustEvent("login_result", mapOf("state" to "success"), "h953zj")
                pendingCallback?.invoke(true, data.isFirstLogin != true)
                pendingCallback = null
            }.onFailure { onSignInFailed(it) }
        }
    }

    /** A failed sign-in: ResultCallback2 0 forgets the token, answers the caller false and shows the failure. */
    fun onSignInFailed(error: Throwable) {
        val callback = pendingCallback ?: { _: Boolean, _: Boolean -> }
        pendingCallback = null
        ResultCallback2(0, callback, error).invoke(error)
    }

    /** Opens the plan introduction, the entry of the upgrade pages, for [source]. */
    fun openUpgrade(source: String, activity: Activity, callback: ((Any?, Any?) -> Any?)? = null) {
        LRouter.build("/answerai/FreeIntroduce1").withString("source", source).navigation(activity)
    }

    fun showLoginError() {
        Toast.makeText(Utils.getApp(), R.string.login_failed_tip, Toast.LENGTH_SHORT).show()
    }

    /**
     * Signs out of Firebase and the backend token, and forgets the user. Only a sign-out of a signed-in user is told to
     * the observers: a user observer that signs out on seeing no user (the profile editor's) would otherwise loop.
     */
    @JvmStatic
    fun signOut() {
        val wasLoggedIn = isLoggedIn()
        FirebaseAuth.getInstance().signOut()
        saveToken(emptyToken)
        kv.removeValueForKey("user")
        if (wasLoggedIn) {
            userLiveData.sendValue(defaultUser)
            userFlow.value = defaultUser
            loginStateLiveData.sendValue(false)
            listeners.forEach { it.onLoginFinished() }
        }
    }

    fun logout() = signOut()
    fun clearSession() = signOut()

    fun getAuthCookie(): String = "token=${getToken()}; path=/"

    fun getSessionCookie(): String = "uid=${UserInfoUtils.getUserId()}; path=/"
}
