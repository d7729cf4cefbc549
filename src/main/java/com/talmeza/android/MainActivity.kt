package com.talmeza.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import cn.garlerix.mafeiuk.composeapp.MaFeiUkApp
import cn.garlerix.mafeiuk.composeapp.MaFeiUkHomeDrawer
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.AndroidFileTransferService
import kotlinx.coroutines.launch

/**
 * The launcher: shows the app inside its home drawer and hands auth callbacks and the
 * open-transfers request of its intents to the Application's host controller.
 */
class MainActivity : ComponentActivity() {
    private val hostController get() = (application as TalmeZaApplication).appHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        handleIntent(intent)
        setContent {
            val drawerState = rememberDrawerState(DrawerValue.Closed)
            val scope = rememberCoroutineScope()
            ModalNavigationDrawer(
                drawerState = drawerState,
                drawerContent = {
                    MaFeiUkHomeDrawer(hostController) { scope.launch { drawerState.close() } }
                },
            ) {
                MaFeiUkApp(hostController) { scope.launch { drawerState.open() } }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        hostController.onHostResumed()
    }

    private fun handleIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) hostController.handleAuthCallback(intent.dataString)
        if (intent.getBooleanExtra(AndroidFileTransferService.EXTRA_OPEN_TRANSFERS, false)) {
            hostController.openFileTransfers()
        }
    }
}
