/*
 * Holds item content lambdas for the plugin settings lazy list, one for a loading skeleton and one
 * for a footnote. As top-level vals, each lambda is created once and shared by every item that
 * uses it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_settings_save_scope_note

/**
 * Item content that only delegates to PluginSettingsSkeleton.
 */
internal val pluginSettingsSkeletonItem: @Composable LazyItemScope.() -> Unit = {
    PluginSettingsSkeleton()
}

/**
 * Small tertiary-coloured footnote whose text comes from a localized string resource, inset 4.dp
 * on both sides.
 */
internal val pluginSettingsSaveScopeNoteItem: @Composable LazyItemScope.() -> Unit = {
    // 提示文字
    Text(
        text = stringResource(Res.string.plugin_settings_save_scope_note),
        modifier = Modifier.padding(horizontal = 4.dp),
        color = UnraidTheme.colors.textTertiary,
        fontSize = 11.sp,
        lineHeight = 16.sp,
    )
}
