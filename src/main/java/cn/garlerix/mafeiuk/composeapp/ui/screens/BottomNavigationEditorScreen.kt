package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talmeza.shared.domain.navigation.BottomNavigationSettings

// Remembers a BottomNavigationEditorState for the given settings.
@Composable
fun rememberBottomNavigationEditorState(settings: BottomNavigationSettings): BottomNavigationEditorState {
    // Keyed on settings, so unequal settings replace the state and drop its pending edits.
    return remember(settings) { BottomNavigationEditorState(settings) }
}
