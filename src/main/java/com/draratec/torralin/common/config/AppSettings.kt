package com.draratec.torralin.common.config

/**
 * Central app-level settings/flags.
 *
 * Persistent state should be stored in MMKV under the app id.
 */
object AppSettings : ConfigOwner {
    /**
     * Recomputed on every access. Each MMKV-backed property opens the store named by this id, so
     * changing it leaves every stored value behind.
     */
    override val id: String
        get() = ConfigOwner.AppIdHelper.buildId()

    /**
     * In-memory only, not persisted, so it resets to false on each process start.
     */
    var isDebugEnabled: Boolean = false

    var isFirstLaunchHandled = false

    /** The account page's module request in force (0 = none). */
    var accountModuleRequest = 0

    fun setCurrentAccountModuleRequest(request: Int) {
        accountModuleRequest = request
    }

    var firstOpenTime by MmkvProperties.longProperty(this, 0L)

    /** The home screen's name for [firstOpenTime]. */
    var appFirstOpenTime by ::firstOpenTime

    /** Set when the first-open time must not be stamped on the next first launch. */
    var isAlreadyLaunchedException by MmkvProperties.booleanProperty(this, false)

    fun isShowNewInSiteMessageDot() = showNewInSiteMessageDot

    /**
     * Holds UIDs joined by ";". The empty default means no UID has been recorded.
     */
    var hasShowPluginDialogUIDS by MmkvDelegateProvider(SettingStringDecoder, SettingStringEncoder, "")

    var ocrSuperAIUpgradeVersionCode by MmkvProperties.intProperty(this, 0)

    var ocrSuperAITryVersionCode by MmkvProperties.intProperty(this, 0)

    var showAskVoiceTip by MmkvProperties.booleanProperty(this, false)

    var showAskAiRedDot by MmkvProperties.booleanProperty(this, true)

    var showGetFlashCardsHintDialog by MmkvProperties.booleanProperty(this, true)

    var firstUseShowQuavaRoAgent by MmkvProperties.booleanProperty(this, true)

    var lastStageFeature by MmkvProperties.intProperty(this, 0)

    var apChallengeActive by MmkvProperties.booleanProperty(this, false)

    var showSuperAIReadyDialog by MmkvProperties.booleanProperty(this, true)

    var showSocraticDialog by MmkvProperties.booleanProperty(this, true)

    var showGeometryModeDialog by MmkvProperties.booleanProperty(this, true)

    var showNewMathBubble by MmkvProperties.booleanProperty(this, true)

    var enableGptVerify by MmkvProperties.booleanProperty(this, false)

    var showNewInSiteMessageDot by MmkvProperties.booleanProperty(this, false)

    /**
     * Reads as 10 until a value is first written.
     */
    var newUserReward by MmkvProperties.longProperty(this, 10L)
    /** The new user's free allowance the usage banner shows. */
    val newUserReward2: Long get() = newUserReward

    var newUserRewardSync by MmkvProperties.booleanProperty(this, false)

    var isPersonalizedLearningGuideShown by MmkvProperties.booleanProperty(this, false)

    /** The onboarding's saved progress (storage.OnboardingState as JSON), or null when none; [onboardingStateTime] is when it was saved. */
    var onboardingState: String?
        get() = onboardingStateJson.ifEmpty { null }
        set(value) { onboardingStateJson = value.orEmpty() }
    private var onboardingStateJson by MmkvDelegateProvider(SettingStringDecoder, SettingStringEncoder, "")
    var onboardingStateTime by MmkvProperties.longProperty(this, 0L)
    var isNotificationGranted by MmkvProperties.booleanProperty(this, false)
    var guidelineReadVersion by MmkvProperties.intProperty(this, 0)
    var onboardingRewarded by MmkvProperties.booleanProperty(this, false)
    /** The free uses the onboarding's rewarded steps earned. */
    var rewardedAmount by MmkvProperties.intProperty(this, 0)
    fun saveRewardedAmount(amount: Int) { rewardedAmount = amount }
    /** The gender the user picked (userinfo.Gender's code), or null before any pick. */
    var genderCode: Int?
        get() = genderCodeValue.takeIf { it >= 0 }
        set(value) { genderCodeValue = value ?: -1 }
    private var genderCodeValue by MmkvProperties.intProperty(this, -1)

    /** The screen the user is in, as a web page sets it on opening (the AP test page is 4). */
    var scene = 0

    fun updateScene(scene: Int) {
        this.scene = scene
    }

    /**
     * Returns whether the plugin dialog has been shown for [uid].
     *
     * Convention:
     * - Empty [uid] is treated as "already shown" (returns true).
     * - If nothing has been recorded yet, returns false.
     * - Otherwise checks whether [uid] is present in the persisted UID list.
     */
    fun isPluginDialogShown(uid: String): Boolean {
        return when {
            uid.isEmpty() -> true
            // Shortcut for the case where nothing has been stored, so an empty string is not
            // split.
            hasShowPluginDialogUIDS.isEmpty() -> false
            else -> hasShowPluginDialogUIDS.split(";").contains(uid)
        }
    }
}
