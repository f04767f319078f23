package locale

/** The device's language and time zone, as the app reports them. */
interface LocaleInfo {
    fun getLanguage(): String
    fun getTimeZoneId(): String
}
