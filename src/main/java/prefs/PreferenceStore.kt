package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default shared preferences, as the chat's flags read and write them. */
class PreferenceStore private constructor(private val prefs: SharedPreferences) {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        fun with(context: Context): PreferenceStore =
            PreferenceStore(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    }
}
