/*
 * Names the A/B items of the backend's config; each constant holds the item's name string in
 * value.
 */
package com.draratec.torralin.common.config

/** The names of the A/B items (AbTestInfo.name) in the backend's config. */
enum class PromoPluginType(val value: String) {
    /**
     * The value strings are what correspond to the backend's names. The Kotlin constant names are
     * separate from them and may differ, as they could be renamed without touching value.
     */
    LOCAL_CV_MODEL("local_cv_model"), AI_CROP("ai_crop"), MATH_TUTOR("math_tutor"), MATH_STRUCTURED_UI("math_structured_ui"),
    PRE_CLASSIFY_TEST2("pre_classify_test2"), QUOTA_TEST("quota_test"), AP_RIZZ("ap_rizz"),
    STUDY_GROUP_WHITELIST("study_group_whitelist"), ASKAI_TAB_TEST("askai_tab_test"), SUPERAI_SWITCH2("superai_switch2"),
    SUPERAI_DEFAULT("superai_default"), SUPERAI_OPEN("superai_open"), RELATED_QUESTIONS("related_questions"),
    AP_MASTER_WHITELIST("ap_master_whitelist"), SHOW_UPGRADE_MANAGE("show_upgrade_manage"), VOICE("voice"),
    SPLASH_AD_US("splash_ad_us"), SPLASH_AD_NON_US("splash_ad_non_us"), PLUGIN("plugin"), GEOMETRY("geometry"),
    CHALLENGE("challenge"), ASK_VOICE("ask_voice"), AI_QUESTION("ai_question"), AI_CHAT("ai_chat")
}
