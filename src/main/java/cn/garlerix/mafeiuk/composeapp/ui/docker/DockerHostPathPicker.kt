/*
 * Renders a page for browsing host directories and choosing one as a Docker host path.
 * DockerHostPathPickerPage reads a DockerHostPathPickerState and builds a scrolling list. The list
 * has a current-path card whose menu jumps to fixed locations, then a subdirectory section showing
 * loading, error, empty, or a card of parent and child rows. Every navigation goes out as a path
 * string through onOpenDirectory, and the only state kept here is the menu's open flag. A bottom
 * bar pinned over the list holds the select button, which is enabled only once the loaded
 * directory matches the shown path and nothing is loading.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.fileManagerEntryIcon
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import com.talmeza.shared.domain.filemanager.FileManagerEntry

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_app_loading
import melnoto.composeapp.generated.resources.common_retry
import melnoto.composeapp.generated.resources.docker_create_host_path_common_locations_title
import melnoto.composeapp.generated.resources.docker_create_host_path_empty
import melnoto.composeapp.generated.resources.docker_create_host_path_error
import melnoto.composeapp.generated.resources.docker_create_host_path_parent
import melnoto.composeapp.generated.resources.docker_create_host_path_quick_boot
import melnoto.composeapp.generated.resources.docker_create_host_path_quick_mounts
import melnoto.composeapp.generated.resources.docker_create_host_path_quick_user_shares
import melnoto.composeapp.generated.resources.docker_create_host_path_subdirectories_title
import melnoto.composeapp.generated.resources.docker_create_host_path_use_current
import melnoto.composeapp.generated.resources.ic_auth_chevron_right
import melnoto.composeapp.generated.resources.ic_auth_chevron_right_dark
import melnoto.composeapp.generated.resources.ic_file_folder
import melnoto.composeapp.generated.resources.ic_file_folder_dark

/**
 * Stateless page: the caller owns the state and must answer onOpenDirectory, onRetry and
 * onSelectCurrent by producing a new state, since nothing here changes the path itself.
 */
@Composable
fun DockerHostPathPickerPage(
    state: DockerHostPathPickerState?,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp,
    onOpenDirectory: (String) -> Unit,
    onRetry: () -> Unit,
    onSelectCurrent: () -> Unit
) {
    // With no state yet, nothing is composed at all, including the bottom select bar.
    if (state == null) return

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The list fills the same Box that the bottom bar is drawn over. The extra 104dp of bottom
        // padding lets the last rows scroll clear of that bar. For example, with
        // bottomContentPadding 0, the list ends 104dp up, above the bar's 14 + 56 + 14 = 84dp
        // height.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 20.dp,
                top = topNavigationPadding + 18.dp,
                end = 20.dp,
                bottom = bottomContentPadding + 104.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                DockerHostPathSectionLabel(stringResource(Res.string.docker_create_host_path_common_locations_title))
            }
            // The row shows state.path, the requested path, which can be ahead of state.directory
            // while a load is still running.
            item {
                DockerHostPathLocationRow(path = state.path, onOpenDirectory = onOpenDirectory)
            }
            item {
                DockerHostPathSectionLabel(stringResource(Res.string.docker_create_host_path_subdirectories_title))
            }
            when {
                // Branch order matters: loading is tested first, so a leftover error stays hidden
                // during a retry, and error is tested before the empty case.
                state.loading -> {
                    item { DockerHostPathLoading() }
                }
                state.error != null -> {
                    item { DockerHostPathError(onRetry = onRetry) }
                }
                // The empty card appears only when there is neither a parent nor any child. A
                // directory with a parent but no children falls to the else branch and shows just
                // the parent row.
                state.parentPath == null && state.directories.isEmpty() -> {
                    item {
                        AppCard(contentPadding = PaddingValues(0.dp)) {
                            AppSectionEmpty(stringResource(Res.string.docker_create_host_path_empty))
                        }
                    }
                }
                else -> {
                    item {
                        // The parent row and all child rows share one card, with dividers drawn
                        // between them inside it.
                        AppCard(modifier = Modifier, contentPadding = PaddingValues(horizontal = 16.dp), 0.dp) {
                            // The parent row uses a fixed title, shows the parent path as its
                            // subtitle, and passes a null entry so it gets the plain folder icon.
                            state.parentPath?.let { parentPath ->
                                DockerHostPathDirectoryRow(
                                    title = stringResource(Res.string.docker_create_host_path_parent),
                                    subtitle = parentPath,
                                    entry = null,
                                    onClick = { onOpenDirectory(parentPath) }
                                )
                                // A divider follows the parent row only when children come after
                                // it, so the card never ends on a line.
                                if (state.directories.isNotEmpty()) {
                                    DockerHostPathDivider()
                                }
                            }
                            state.directories.forEachIndexed { index, entry ->
                                DockerHostPathDirectoryRow(
                                    title = entry.name,
                                    subtitle = null,
                                    entry = entry,
                                    onClick = { onOpenDirectory(entry.path) }
                                )
                                // Dividers go between children but not after the last one. For 3
                                // entries, dividers follow indexes 0 and 1 only.
                                if (index != state.directories.lastIndex) {
                                    DockerHostPathDivider()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Selection needs the loaded directory's path to equal the requested path exactly. Suppose
        // a folder has just been tapped: state.path is new but directory still holds the old
        // listing, so the button stays disabled until the load lands. A null directory also yields
        // false.
        val selectEnabled = state.directory?.path == state.path && !state.loading
        // Declared after the LazyColumn, so it draws on top of the list. The 0.96 alpha background
        // lets scrolled rows show faintly beneath it.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(UnraidTheme.colors.homeBackgroundBase.copy(alpha = 0.96f))
                .padding(
                    start = 20.dp,
                    top = 14.dp,
                    end = 20.dp,
                    bottom = 14.dp + bottomContentPadding
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The button only fires onSelectCurrent and passes no path, so the caller decides what
            // "current" means from its own state.
            AppPrimaryButton(
                onClick = onSelectCurrent,
                enabled = selectEnabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                Text(
                    text = stringResource(Res.string.docker_create_host_path_use_current),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Card showing the current path. Tapping anywhere on it opens a menu of three fixed quick
 * locations, and choosing one navigates there through onOpenDirectory.
 */
@Composable
private fun DockerHostPathLocationRow(
    path: String,
    onOpenDirectory: (String) -> Unit
) {
    // The menu's open flag is remembered per composition and is cleared both on dismiss and when
    // an entry is chosen.
    var expanded by remember { mutableStateOf(false) }
    // Each pair maps a path to its label. The path doubles as the menu entry id and as the value
    // compared against the current path for the selected mark.
    val quickLocations = listOf(
        "/mnt/user" to stringResource(Res.string.docker_create_host_path_quick_user_shares),
        "/mnt" to stringResource(Res.string.docker_create_host_path_quick_mounts),
        "/boot" to stringResource(Res.string.docker_create_host_path_quick_boot)
    )
    // The anchor wraps both the card and the menu, so the menu opens relative to the card.
    AppActionMenuAnchor {
        AppCard(
            modifier = Modifier.clickable { expanded = true },
            contentPadding = PaddingValues(horizontal = 16.dp),
            0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 58.dp)
                    .padding(vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(hostPathFolderIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(12.dp))
                // Long paths wrap to two lines and then end in an ellipsis, and the weight keeps
                // the chevron at the right edge.
                Text(
                    text = path,
                    modifier = Modifier.weight(1f),
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.width(8.dp))
                Image(
                    painter = painterResource(hostPathChevronIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
        // Selection is an exact string match, so a current path of "/mnt/user/sub" marks no entry,
        // and neither would "/mnt/user/" with a trailing slash.
        AppActionMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            entries = quickLocations.map { (quickPath, label) ->
                AppActionMenuEntry.Action(
                    id = quickPath,
                    text = label,
                    selected = path == quickPath,
                    onClick = {
                        expanded = false
                        onOpenDirectory(quickPath)
                    }
                )
            }
        )
    }
}

/**
 * Shared row for both the parent link (null entry, path as subtitle) and child directories (entry
 * set, no subtitle). The whole row is one click target with a trailing chevron.
 */
@Composable
private fun DockerHostPathDirectoryRow(
    title: String,
    subtitle: String?,
    entry: FileManagerEntry?,
    onClick: () -> Unit
) {
    // Child rows take their icon from the file manager's icon mapping for that entry. Rows without
    // an entry fall back to the theme-matched folder icon.
    val icon = entry?.let { fileManagerEntryIcon(it) } ?: hostPathFolderIcon()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(26.dp)
        )
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Titles are clipped to one line, so very long directory names end in an ellipsis
            // rather than growing the row.
            Text(
                text = title,
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
            // In this file only the parent row passes a subtitle, so child rows are a single line
            // high.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = UnraidTheme.colors.textTertiary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(hostPathChevronIcon()),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

@Composable
private fun DockerHostPathLoading() {
    // Shown alone in the subdirectory section while state.loading is true, in place of any rows.
    AppCard {
        AppLoadingContent(stringResource(Res.string.common_app_loading))
    }
}

@Composable
private fun DockerHostPathError(onRetry: () -> Unit) {
    // The error text is generic and does not show state.error's contents. Retry only calls
    // onRetry, and it is the caller that reloads.
    AppCard {
        Text(
            text = stringResource(Res.string.docker_create_host_path_error),
            color = UnraidTheme.colors.statusCritical,
            style = MaterialTheme.typography.bodyMedium
        )
        AppSecondaryButton(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(Res.string.common_retry))
        }
    }
}

@Composable
private fun DockerHostPathSectionLabel(text: String) {
    // Horizontal padding of 4dp lines the label text up slightly inset from the card edges below
    // it.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 4.dp),
        color = UnraidTheme.colors.textTertiary,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun DockerHostPathDivider() {
    // The divider uses the card border color at 0.58 alpha so it reads lighter than the card
    // outline.
    HorizontalDivider(
        color = UnraidTheme.colors.cardBorder.copy(alpha = 0.58f)
    )
}

/**
 * Chooses the folder artwork from the system dark mode setting, read at composition, so it
 * switches whenever that setting changes.
 */
@Composable
private fun hostPathFolderIcon(): DrawableResource =
    if (isSystemInDarkTheme()) Res.drawable.ic_file_folder_dark else Res.drawable.ic_file_folder

/**
 * Same system dark mode choice as the folder icon, applied to the chevron shown at the end of the
 * location card and each directory row.
 */
@Composable
private fun hostPathChevronIcon(): DrawableResource =
    if (isSystemInDarkTheme()) Res.drawable.ic_auth_chevron_right_dark else Res.drawable.ic_auth_chevron_right
