/*
 * Holds the app's A/B test config and turns it into feature flags. loadConfig posts the stored
 * config to configLiveData at once. Then, on an IO coroutine, refreshConfig fetches a fresh
 * config, stores it in localCacheData, posts it again and preloads the internal ad creatives. Most
 * flag checks look in the config's abtest list for one plugin name paired with option id 2, so a
 * null config or an empty list yields false. cachedConfig and its aliases read the LiveData's
 * current value and fall back to an empty ConfigResponse. The object also declares ad counters
 * held through delegated properties.
 */
package com.draratec.torralin.common.config

import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.FirstLoginReward
import com.draratec.torralin.common.network.model.InSiteMessageResult
import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.repository.QuavaRoRepository
import app.core.ObjectDelegate
import kotlinx.coroutines.Dispatchers
import property.ValueDelegate
import ad.config.model.AbTestInfo
import ad.config.model.ConfigResponse

object ConfigManager : ConfigOwner {

    /**
     * Set only inside this object: refreshConfig overwrites it with each response that carries
     * data, and loadConfig resets it to an empty ConfigResponse when no user is logged in.
     */
    var localCacheData: ConfigResponse? by ObjectDelegate(ConfigResponse::class.java)
        private set
    val configLiveData = MutableLiveData<ConfigResponse?>()
    /**
     * Returns the same LiveData instance, so observers of either name see the same posts.
     */
    val configLiveDataForEvents: MutableLiveData<ConfigResponse?> get() = configLiveData

    /**
     * Only option id 2 counts as on; any other option id for this plugin, or no entry for it at
     * all, returns false.
     */
    fun isLocalCvModelEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.LOCAL_CV_MODEL.value && it.optionId == 2L }

    fun isAiCropEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.AI_CROP.value && it.optionId == 2L }

    fun isMathTutorEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.MATH_TUTOR.value && it.optionId == 2L }

    fun isMathStructuredUiEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.MATH_STRUCTURED_UI.value && it.optionId == 2L }

    fun isPreClassifyTest2Enabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.PRE_CLASSIFY_TEST2.value && it.optionId == 2L }

    /**
     * Unlike the sibling checks, option ids 2 and 3 both count: an entry with optionId 3 makes
     * this true while isPreClassifyTest2Enabled stays false.
     */
    fun isPreClassifyTest2Or3Enabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any {
            it.name == PromoPluginType.PRE_CLASSIFY_TEST2.value && (it.optionId == 2L || it.optionId == 3L)
        }

    fun isQuotaTestEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.QUOTA_TEST.value && it.optionId == 2L }

    fun isApRizzEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.AP_RIZZ.value && it.optionId == 2L }

    fun isStudyGroupWhitelisted(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.STUDY_GROUP_WHITELIST.value && it.optionId == 2L }

    fun isAskAiTabTestEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.ASKAI_TAB_TEST.value && it.optionId == 2L }

    fun isSuperAiSwitch2Enabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.SUPERAI_SWITCH2.value && it.optionId == 2L }

    fun isSuperAiDefault(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.SUPERAI_DEFAULT.value && it.optionId == 2L }

    fun isSuperAiOpen(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.SUPERAI_OPEN.value && it.optionId == 2L }

    fun isRelatedQuestionsEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.RELATED_QUESTIONS.value && it.optionId == 2L }

    /**
     * Every flag check goes through here, so a null response or a null abtest list becomes an
     * empty list rather than an error.
     */
    fun getConfigItems(
        configResponse: ConfigResponse?): List<AbTestInfo> = configResponse?.abtest ?: emptyList()

    /**
     * Never null. Before anything is posted, and between a postValue and the main thread applying
     * it, this returns a new empty ConfigResponse rather than localCacheData.
     */
    @get:JvmName("cachedConfigValue")
    val cachedConfig: ConfigResponse get() = configLiveData.value ?: ConfigResponse()

    // The names the callers use for cachedConfig.
    @JvmStatic
    fun getCachedConfig(): ConfigResponse = cachedConfig
    fun cachedConfig(): ConfigResponse = cachedConfig
    @get:JvmName("configValue")
    val config: ConfigResponse get() = cachedConfig
    fun getConfig(): ConfigResponse = cachedConfig
    fun getConfigSource(): ConfigResponse = cachedConfig
    fun getPayConfig(): ConfigResponse = cachedConfig
    fun getConfigResponse(config: ConfigResponse): ConfigResponse = config
    fun parsePromoPlugins(config: ConfigResponse?): List<AbTestInfo> = getConfigItems(config)
    val instance: ConfigManager get() = this

    fun isCandidateEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.AI_QUESTION.value && it.optionId == 2L }

    fun isEnabled(config: ConfigResponse?): Boolean =
        getConfigItems(config).any { it.name == PromoPluginType.AI_CHAT.value && it.optionId == 2L }

    /** The Super AI switch is hidden unless the switch test turns it on. */
    fun isSuperAiHidden(config: ConfigResponse?): Boolean = !isSuperAiSwitch2Enabled(config)

    /** Shows the persisted config until loadConfig brings a fresh one (AppConfigManager.init at start). */
    fun init() {
        // postValue lets this run from any thread, but the value is applied later on the main
        // thread, so configLiveData.value can still be null right after this returns.
        configLiveData.postValue(localCacheData ?: ConfigResponse())
    }

    fun refresh() = loadConfig()

    fun ensureLoaded() {
        // Checks only the LiveData value, so once init or an earlier loadConfig has had a post
        // applied, even an empty config, this does nothing.
        if (configLiveData.value == null) loadConfig()
    }

    val inSiteMessageLiveData = MutableLiveData<InSiteMessageResult?>()

    /**
     * Does nothing when logged out. A non-null result replaces AuthManager.userProfile and is
     * pushed to inSiteMessageLiveData; a null result leaves both unchanged.
     */
    fun fetchUnReadInSiteMessages() {
        if (UserManager.isLoggedIn()) {
            launchOnAppScope {
                val result: InSiteMessageResult? = QuavaRoRepository.getUserProfile()
                if (result != null) {
                    AuthManager.userProfile = result
                    inSiteMessageLiveData.sendValue(result)
                }
            }
        }
    }

    /**
     * Suspends on the network call and then blocks on each image load, so callers run it off the
     * main thread, as loadConfig does on Dispatchers.IO.
     */
    suspend fun refreshConfig() {
        val result: BaseResponse<ConfigResponse> =
            QuavaRoRepository.api.getAbConfig(QuavaRoRepository.getAuthorizationHeader())
        // A response without data keeps the persisted cache and what observers last received.
        localCacheData = result.data ?: return
        configLiveData.postValue(localCacheData)

        // Runs only when the ad config is enabled; each non-empty creative background URL is
        // handled one after another.
        localCacheData?.internalAdConf?.let { adConf ->
            if (adConf.enabled) {
                val urls = adConf.creatives?.map { it.background.image }.orEmpty()
                for (url in urls) {
                    if (url.isNotEmpty()) {
                        // Preload the creative image; if that fails, only queue the file download
                        try {
                            // submit().get() blocks until the image request completes, and
                            // DiskCacheStrategy.ALL keeps both the source and the decoded data on
                            // disk.
                            Glide.with(AppContextHolder.getContext()).asDrawable().load(url)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .submit().get()
                        } catch (e: Exception) {
                            // This request is not awaited, so the loop moves straight on to the
                            // next URL.
                            Glide.with(AppContextHolder.getContext()).downloadOnly().load(url).submit()
                        }
                    }
                }
            }
        }
    }

    fun loadConfig() {
        // Logged-out users get an empty config both in memory and on observers, so every flag
        // check reads false.
        if (!UserManager.isLoggedIn()) {
            localCacheData = ConfigResponse()
            configLiveData.postValue(ConfigResponse())
            return
        }
        // Observers get the stored config right away; refreshConfig replaces it when the request
        // returns.
        configLiveData.postValue(localCacheData ?: ConfigResponse())
        // The reward request runs after refreshConfig in the same coroutine, so an exception
        // thrown by refreshConfig also skips the reward fetch.
        launchOnAppScope(Dispatchers.IO, {}) {
            refreshConfig()
            // The first-login reward is fetched only once
            if (!AppSettings.newUserRewardSync) {
                val resp: BaseResponse<FirstLoginReward> = QuavaRoRepository.api.getFirstLoginReward(QuavaRoRepository.getAuthorizationHeader())
                // The sync flag is set only on code 200. Any other code leaves it false, so the
                // reward is requested again on the next logged-in loadConfig.
                if (resp.code == 200) {
                    AppSettings.newUserReward = resp.data!!.reward.toLong()
                    AppSettings.newUserRewardSync = true
                }
            }
        }
    }

    /**
     * These ad counters start at 0 through intProperty and longProperty; apart from
     * interalAdShowTime2, nothing in this object reads them.
     */
    var interalAdMaxPreDay: Int by intProperty(0)

    var interalAdShowTime: Long by longProperty(0L)
    // The name the app-open ad check reads it under.
    val interalAdShowTime2: Long get() = interalAdShowTime

    var interAdIndex: Int by intProperty(0)

    var banAdGroupId: Long by longProperty(0L)

    var banAdIndex: String by ValueDelegate({ "" }, { })

    var currentAdGroupId: Long by longProperty(0L)

}
