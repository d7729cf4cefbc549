/*
 * Calls onChanged when the default network becomes available or is lost, and on every resume, for
 * as long as the composable stays in composition. Network events are posted to the main thread as
 * one shared runnable, which fires only while the lifecycle is at least STARTED. Disposal marks
 * the effect dead, drops queued posts and removes both listeners.
 */
package cn.garlerix.mafeiuk.composeapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
internal fun AndroidConnectionEnvironmentEffect(onChanged: () -> Unit) {
    val appContext = LocalContext.current.applicationContext
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Lets the long-lived callbacks call the newest onChanged without restarting the effect.
    val currentOnChanged by rememberUpdatedState(onChanged)

    DisposableEffect(appContext, lifecycle) {
        val mainHandler = Handler(Looper.getMainLooper())
        // The runnable checks this flag, so a post that is still queued after disposal does
        // nothing.
        var disposed = false
        val signal = Runnable {
            if (!disposed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                currentOnChanged()
            }
        }
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mainHandler.post(signal)
            }

            override fun onLost(network: Network) {
                mainHandler.post(signal)
            }
        }
        // If registration throws, only resume signals remain, and disposal skips unregistering.
        val callbackRegistered = runCatching {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }.isSuccess
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentOnChanged()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        onDispose {
            disposed = true
            mainHandler.removeCallbacks(signal)
            lifecycle.removeObserver(lifecycleObserver)
            if (callbackRegistered) {
                // Unregister failures are swallowed so disposal always completes.
                runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
            }
        }
    }
}
