package cn.garlerix.mafeiuk.composeapp.platform

import android.content.Context
import com.talmeza.shared.storage.SecureStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val SECURE_PREFERENCES = "talmeza_secure_storage"

/**
 * Secrets (API keys, session cookies, tokens) kept in the app's private SharedPreferences; writes
 * are committed off the main thread.
 */
class AndroidSecureStorage(context: Context) : SecureStorage {
    private val preferences =
        context.applicationContext.getSharedPreferences(SECURE_PREFERENCES, Context.MODE_PRIVATE)

    override suspend fun put(key: String, value: String) {
        withContext(Dispatchers.IO) { preferences.edit().putString(key, value).commit() }
    }

    override suspend fun get(key: String): String? =
        withContext(Dispatchers.IO) { preferences.getString(key, null) }

    override suspend fun remove(key: String) {
        withContext(Dispatchers.IO) { preferences.edit().remove(key).commit() }
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) { preferences.edit().clear().commit() }
    }
}
