package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.system.SystemLogContent
import com.talmeza.shared.domain.system.SystemLogFile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_system_logs_empty
import melnoto.composeapp.generated.resources.home_system_logs_failed
import melnoto.composeapp.generated.resources.home_system_logs_loading

private const val SystemLogLineCount = 500

/**
 * Lists the server's log files; picking one (or opening the screen with a path) shows its last
 * lines, each tinted by its category.
 */
@Composable
fun NativeSystemLogsScreen(
    path: String,
    onLoadSystemLogFiles: suspend () -> AppResult<List<SystemLogFile>>,
    onLoadSystemLogContent: suspend (String, Int) -> AppResult<SystemLogContent>,
    contentTopInset: Dp = 0.dp,
) {
    var selectedPath by rememberSaveable(path) { mutableStateOf(path.ifBlank { null }) }
    var filesState by remember { mutableStateOf(NativeSystemLogFilesState(isLoading = true)) }
    var contentState by remember { mutableStateOf(NativeSystemLogContentState()) }

    LaunchedEffect(Unit) {
        filesState = when (val result = onLoadSystemLogFiles()) {
            is AppResult.Success -> NativeSystemLogFilesState(items = result.data)
            is AppResult.Error -> NativeSystemLogFilesState(hasError = true)
            AppResult.Loading -> NativeSystemLogFilesState(isLoading = true)
        }
    }
    LaunchedEffect(selectedPath) {
        val target = selectedPath ?: return@LaunchedEffect
        contentState = NativeSystemLogContentState(isLoading = true)
        contentState = when (val result = onLoadSystemLogContent(target, SystemLogLineCount)) {
            is AppResult.Success -> NativeSystemLogContentState(content = result.data)
            is AppResult.Error -> NativeSystemLogContentState(hasError = true)
            AppResult.Loading -> NativeSystemLogContentState(isLoading = true)
        }
    }

    val colors = UnraidTheme.colors
    val current = selectedPath
    LazyColumn(
        modifier = Modifier.fillMaxSize().appPageBackground(),
        contentPadding = PaddingValues(start = 16.dp, top = contentTopInset + 12.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (current == null) {
            when {
                filesState.isLoading -> item { SystemLogMessage(stringResource(Res.string.home_system_logs_loading)) }
                filesState.hasError -> item { SystemLogMessage(stringResource(Res.string.home_system_logs_failed)) }
                filesState.items.isEmpty() -> item { SystemLogMessage(stringResource(Res.string.home_system_logs_empty)) }
                else -> items(filesState.items, key = { it.path }) { file ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedPath = file.path }
                            .padding(vertical = 10.dp),
                    ) {
                        Text(file.name, color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
                        Text(
                            "${formatBytes(file.sizeBytes)} · ${file.modifiedAt}",
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        } else {
            val content = contentState.content
            when {
                contentState.isLoading -> item { SystemLogMessage(stringResource(Res.string.home_system_logs_loading)) }
                contentState.hasError -> item { SystemLogMessage(stringResource(Res.string.home_system_logs_failed)) }
                content == null || content.content.isEmpty() -> item { SystemLogMessage(stringResource(Res.string.home_system_logs_empty)) }
                else -> items(parseSystemLogLines(content), key = { it.number }) { line ->
                    Row {
                        Text(
                            text = line.number.toString(),
                            modifier = Modifier.width(44.dp),
                            color = colors.textTertiary,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Text(
                            text = line.text,
                            color = systemLogCategoryColor(line.category),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SystemLogMessage(text: String) {
    Text(text, color = UnraidTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(vertical = 12.dp))
}

@Composable
private fun systemLogCategoryColor(category: SystemLogCategory): Color {
    val colors = UnraidTheme.colors
    return when (category) {
        SystemLogCategory.TEXT -> colors.textPrimary
        SystemLogCategory.ERROR -> colors.statusCritical
        SystemLogCategory.WARNING -> colors.statusWarning
        SystemLogCategory.SYSTEM -> colors.statusInfo
        SystemLogCategory.ARRAY -> colors.statusNormal
        SystemLogCategory.LOGIN -> colors.brandPrimary
    }
}
