package com.draratec.torralin.common.stat

/** Where the user came from, sent as the "source" of the upgrade and quota events and pages. */
enum class StatSource(val value: String) {
    USAGE_LIMIT("1"), USAGE_LOW("2"), SETTING("3"), VIPBENIFITS("4"), GUIDE_GPT_4V("5"), AP_TEST("9"),
    SOCRATIC("10"), GPT4("11"), OCR("12"), ASK("13"), LIMIT_UPGRADE_DIALOG("14"), GEOMETRY("15"),
    BENEFITS_UPGRADE("16"), LEARN_HUB("17"), SUPER_AI_OPT("18"), PDF("19"), FLASH_CARD("20"),
    DISCOUNT("21"), DEEP_LEARN("22"), DAILY_LIMIT("23"), ASK_DISCOUNT("24");

    val source: String get() = value

    fun source(): String = value
    fun key(): String = value
    fun label(): String = value
}
