/*
 * Keeps the signed-in user's quota and the Super AI switch in an MMKV store and answers access
 * questions from them. The quota is stored as Gson JSON by saveQuota, which also posts it to
 * quotaLiveData. ensureLogin fetches the quota again in the background, but only while signed in.
 * Most public names are aliases that each forward to one core method, so a change to
 * isSuperAiEnabled, hasSuperAIAccess or setSuperAIState changes every alias with it. Login and VIP
 * answers come from UserManager and UserInfoUtils, not from this store.
 */
package com.draratec.torralin.common.auth

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.network.model.InSiteMessageResult
import com.draratec.torralin.common.network.model.Quota
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.network.model.UserInfo
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The signed-in user's usage quota (the backend's getQuota) and the Super AI switch, kept in the
 * MMKV store "AuthMap_release" under the property names; the login and VIP checks read UserManager.
 */
object AuthManager : ConfigOwner {
    /**
     * The store name. The properties below use their own property names as keys, so renaming
     * quota, superAIState or showTestDialog would lose the value already stored.
     */
    override val id: String get() = "AuthMap_release"

    /**
     * A getter, so mmkvWithID is called on every use.
     */
    private val kv: MMKV get() = MMKV.mmkvWithID(id)

    enum class QuotaType { FREE, GPT4, PDF_UPLOAD, FLASH_CARD }

    enum class Feature { ASK_AI }

    @JvmStatic
    fun getInstance(): AuthManager = this

    // ----- quota -----

    var quota: QuotaResponse
        get() = kv.decodeString(::quota.name)?.let { runCatching { Gson().fromJson(it, QuotaResponse::class.java) }.getOrNull() }
            ?: QuotaResponse()
        /**
         * Writes JSON only and posts nothing, so observers hear about a new quota only through
         * saveQuota. Reads fall back to a fresh QuotaResponse when the key is missing or the JSON
         * does not parse.
         */
        private set(value) {
            kv.encode(::quota.name, Gson().toJson(value))
        }

    /** The last synced quota; set by saveQuota. */
    val quotaLiveData = MutableLiveData<QuotaResponse>()

    /** Set when a sync ends: true on success, false on failure. */
    private val syncResult = MutableLiveData<Boolean>()

    /**
     * The quota is stored before it is posted, so an observer that reads quota in its callback
     * sees the new value. postValue can be called off the main thread; if several posts come
     * before the main thread runs, only the last one is delivered.
     */
    fun saveQuota(quota: QuotaResponse) {
        this.quota = quota
        quotaLiveData.postValue(quota)
    }

    /**
     * A null quota or a null total both count as zero.
     */
    fun totalOrZero(quota: Quota?): Long = quota?.total ?: 0L

    /**
     * Only Super AI uses count here; the free and ask quotas are not checked.
     */
    fun hasPaidQuota(quota: QuotaResponse): Boolean = quota.superAiRemainCount > 0

    /** What is left of [quota], never below zero. */
    fun getQuotaAmount(quota: Quota?): Long = ((quota?.total ?: 0L) - (quota?.used ?: 0L)).coerceAtLeast(0L)

    /**
     * Returns (total, used), read from different fields for each type. For example, GPT4 with a
     * total of 10 and 4 remaining gives (10, 6).
     */
    private fun quotaOf(type: QuotaType): Pair<Long, Long> {
        val q = getCurrentQuota()
        return when (type) {
            QuotaType.FREE -> (q.free?.total?.total ?: 0L) to (q.free?.total?.used ?: 0L)
            QuotaType.GPT4 -> q.superAiTotalCount to q.superAiTotalCount - q.superAiRemainCount
            // PDF and flash-card quotas add the normal and VIP parts. For example, summaryUsage
            // with 3 total and 1 used plus summaryVipUsage with 20 total and 5 used gives (23, 6).
            // A missing part is skipped, and when both are missing the result is (0, 0).
            QuotaType.PDF_UPLOAD -> listOfNotNull(q.summaryUsage, q.summaryVipUsage).let { l -> l.sumOf { it.total } to l.sumOf { it.used } }
            QuotaType.FLASH_CARD -> listOfNotNull(q.flashCard, q.flashCardVip).let { l -> l.sumOf { it.total } to l.sumOf { it.used } }
        }
    }

    fun getQuotaTotal(type: QuotaType): Long = quotaOf(type).first

    /**
     * Clamped at zero, so a total of 5 with 7 used reads as 0, not -2.
     */
    fun getQuotaRemaining(type: QuotaType): Long = quotaOf(type).let { (it.first - it.second).coerceAtLeast(0L) }

    fun remainingCount(type: QuotaType): Long = getQuotaRemaining(type)

    @JvmStatic
    fun getQuota(feature: Feature): Long = getQuotaAmount(getCurrentQuota().askAi)

    /** Whether the free or the ask quota has something left. */
    fun hasQuota(): Boolean = getQuotaRemaining(QuotaType.FREE) > 0 || getQuota(Feature.ASK_AI) > 0

    /** Fetches the quota again (syncUsageCoroutine); observers of the quota hear the result. */
    fun ensureLogin(owner: Any? = null) {
        // Returns before the fetch finishes, and the fetch runs on UserManager's appScope, so it
        // is not tied to the caller's lifecycle. While signed out nothing happens at all, and no
        // value is posted to syncResult.
        if (UserManager.isLoggedIn()) UserManager.appScope.launch { withContext(Dispatchers.IO) { syncUsageAsyncCoroutine(syncResult) } }
    }

    /**
     * Both forward to ensureLogin.
     */
    fun refresh() = ensureLogin()
    fun checkAuth() = ensureLogin()
    fun currentState(): QuotaResponse = getCurrentQuota()
    /**
     * Posts the given state at once and then fetches the current one, so observers may hear two
     * values, one after the other.
     */
    fun syncState(state: QuotaResponse) {
        quotaLiveData.postValue(state)
        ensureLogin()
    }

    /**
     * All five of these observe the same quotaLiveData and receive QuotaResponse values.
     */
    fun observeAuthState(owner: LifecycleOwner, observer: (QuotaResponse) -> Unit) = quotaLiveData.observe(owner, observer)
    fun observeUserState(owner: LifecycleOwner, observer: (QuotaResponse) -> Unit) = quotaLiveData.observe(owner, observer)
    fun observeLogin(owner: LifecycleOwner, observer: (QuotaResponse) -> Unit) = quotaLiveData.observe(owner, observer)
    fun observeLoginChange(owner: LifecycleOwner, observer: (QuotaResponse) -> Unit) = quotaLiveData.observe(owner, observer)
    fun observeVipState(owner: LifecycleOwner, observer: (QuotaResponse) -> Unit) = quotaLiveData.observe(owner, observer)
    fun observeSyncPurchaseSuccess(owner: LifecycleOwner, observer: (Boolean) -> Unit) = syncResult.observe(owner, observer)
    fun getUserLiveData(): LiveData<QuotaResponse>? = quotaLiveData

    // ----- Super AI -----

    /** Whether the signed-in user has Super AI uses left. */
    fun hasSuperAIAccess(): Boolean = UserManager.isLoggedIn() && getCurrentQuota().superAiRemainCount > 0
    /**
     * These four all answer hasSuperAIAccess: whether Super AI uses are left, not whether the
     * switch is on.
     */
    fun isAuthorized(): Boolean = hasSuperAIAccess()
    fun isAuthRequired(): Boolean = hasSuperAIAccess()
    fun isGpt4Available(): Boolean = hasSuperAIAccess()
    fun hasVoiceAccess(): Boolean = hasSuperAIAccess()

    /** Super AI packs can be bought by VIP users. */
    fun isRefuelEnabled(): Boolean = UserManager.isLoggedIn() && UserInfoUtils.isCurrentUserVip()

    /**
     * Reads false when never set. It is private, so outside reads go through isSuperAiEnabled,
     * which adds the sign-in check.
     */
    private var superAIState: Boolean
        get() = kv.decodeBool(::superAIState.name, false)
        set(value) {
            kv.encode(::superAIState.name, value)
        }

    /** The Super AI switch; it reads off while signed out. */
    @JvmStatic
    fun isSuperAiEnabled(config: Any? = null): Boolean = UserManager.isLoggedIn() && superAIState
    /**
     * Every alias from here to supportsGpt4 gives the same answer as isSuperAiEnabled.
     */
    fun isSuperAiOpen(config: Any? = null): Boolean = isSuperAiEnabled()
    fun superAiEnabled(config: Any? = null): Boolean = isSuperAiEnabled()
    fun isPermit(config: Any? = null): Boolean = isSuperAiEnabled()
    fun hasSyncedPurchaseAccount(config: Any? = null): Boolean = isSuperAiEnabled()
    fun isGpt4Enabled(): Boolean = isSuperAiEnabled()
    @JvmStatic
    fun isSuperAiActive(): Boolean = isSuperAiEnabled()
    fun supportsGpt4(mode: Int): Boolean = isSuperAiEnabled()

    /** Turns the Super AI switch on or off; [byUser] reports the change as the user's. */
    fun setSuperAIState(open: Boolean, byUser: Boolean) {
        // The switch is saved even while signed out, so a switch turned on then reads as on after
        // sign-in.
        superAIState = open
        // The logged state is "1" for on and "2" for off.
        if (byUser) AnalyticsReporter.logEvent("superai_switch", mapOf("state" to if (open) "1" else "2"))
    }

    /**
     * Each alias from here down passes both of its arguments, in order, to setSuperAIState.
     */
    fun setToggleState(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun updateSuperAiState(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun setSuperAiEnabled(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun saveSuperAiState(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun trackGpt4Toggle(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun setLoginState(isLogin: Boolean, silent: Boolean) = setSuperAIState(isLogin, silent)
    fun syncUserInfo(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun updateLogin(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)
    fun showLogin(open: Boolean, byUser: Boolean) = setSuperAIState(open, byUser)

    // ----- the user (from UserManager) -----

    @JvmStatic
    fun isLoggedIn(): Boolean = UserManager.isLoggedIn()
    /**
     * The JvmName keeps this getter from clashing with the isLoggedIn() function on the JVM; Java
     * callers see it as isLoggedInNow().
     */
    @get:JvmName("isLoggedInNow")
    val isLoggedIn: Boolean get() = isLoggedIn()
    fun isLogin(): Boolean = isLoggedIn()

    /**
     * Renamed for the same reason, so it does not clash with isVip(); Java callers see isVipNow().
     */
    @get:JvmName("isVipNow")
    val isVip: Boolean get() = UserInfoUtils.isCurrentUserVip()
    fun isVip(): Boolean = isVip
    fun isSubscribed(): Boolean = UserInfoUtils.getCurrentUser().isPayingUser()
    fun isTrialUsed(): Boolean = UserInfoUtils.getCurrentUser().isTrail()

    fun getUserState(): UserEntity = UserInfoUtils.getCurrentUser()
    fun userFlow(): StateFlow<UserEntity> = UserManager.userFlow
    /**
     * Falls back to an empty UserInfo when the entity has no user, so this never returns null;
     * profile below can still be null.
     */
    fun getUserInfo(): UserInfo = getUserState().user ?: UserInfo()
    val profile: UserInfo? get() = getUserState().user
    fun currentUser(): String = UserInfoUtils.getUserId()
    fun id(): String = UserInfoUtils.getUserId()
    /**
     * Null subject entries are dropped, and a missing list gives an empty one.
     */
    fun subjectIds(): List<Int> = getUserState().user?.subjects?.filterNotNull().orEmpty()
    fun getCachedUser(owner: Any?): Boolean = isLoggedIn()

    /** Starts the Google sign-in when signed out; the result is the sign-in's outcome (true at once when signed in). */
    fun signIn(activity: Activity? = null): LiveData<Boolean>? {
        // When signed in, the LiveData already holds true, and a quota fetch starts alongside.
        if (isLoggedIn()) return MutableLiveData(true).also { ensureLogin() }
        // When signed out with no activity there is nothing to start sign-in from, so the caller
        // gets null instead of a LiveData.
        activity ?: return null
        val result = MutableLiveData<Boolean>()
        // postValue lets the sign-in callback deliver its result from any thread; the callback's
        // second value is not used.
        UserManager.signIn("", activity) { ok, _ -> result.postValue(ok) }
        return result
    }

    /**
     * Returns the login state at the moment of the call: false while signed out, even if the
     * sign-in it starts succeeds later.
     */
    fun checkLogin(activity: Activity): Boolean = isLoggedIn().also { if (!it) signIn(activity) }
    fun checkLogin(fragment: Fragment): LiveData<Boolean>? = signIn(fragment.activity)
    fun requireAuth(fragment: Fragment): LiveData<Boolean>? = signIn(fragment.activity)
    fun requireLogin(fragment: Fragment) {
        signIn(fragment.activity)
    }

    fun navigateToLogin(activity: Activity?) {
        signIn(activity)
    }

    /** PDF questions need a signed-in user with PDF uploads left. */
    fun checkPdfAccess(activity: Activity): Boolean = checkLogin(activity) && getQuotaRemaining(QuotaType.PDF_UPLOAD) > 0

    // ----- messages and flags -----

    var userProfile: InSiteMessageResult? = null
    /**
     * Another name for userProfile; reads and writes go to the same field.
     */
    var inSiteMessageResult: InSiteMessageResult?
        get() = userProfile
        set(value) {
            userProfile = value
        }

    /**
     * Reads true until something writes false.
     */
    var showTestDialog: Boolean
        get() = kv.decodeBool(::showTestDialog.name, true)
        set(value) {
            kv.encode(::showTestDialog.name, value)
        }

    /**
     * Kept in memory only, unlike the MMKV-backed values above, so it starts as false in each new
     * process.
     */
    var loggedIn: Boolean = false
}
