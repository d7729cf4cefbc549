package cn.garlerix.mafeiuk.composeapp.platform

import android.content.Context
import com.talmeza.shared.storage.SettingsStorage

private const val SETTINGS_PREFERENCES = "talmeza_settings"

/**
 * App settings kept in the app's private SharedPreferences.
 */
class AndroidSettingsStorage(context: Context) : SettingsStorage {
    private val preferences =
        context.applicationContext.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String, default: String): String =
        preferences.getString(key, default) ?: default

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean =
        preferences.getBoolean(key, default)

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
