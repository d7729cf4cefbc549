/*
 * Holds fixed composable lambdas for a Docker section: button contents that run in a RowScope and
 * list items that run in a LazyItemScope. Each value is built once, when the object is first used,
 * and can be passed to any button slot or lazy list item that takes content. None of them takes
 * parameters or keeps state. All text comes from stringResource, so the labels are resolved again
 * at each composition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.docker_action_remove
import melnoto.composeapp.generated.resources.docker_batch_cancel_selection
import melnoto.composeapp.generated.resources.docker_empty_body
import melnoto.composeapp.generated.resources.docker_refreshing
import melnoto.composeapp.generated.resources.docker_remove_confirm
import melnoto.composeapp.generated.resources.docker_results_empty_body
import melnoto.composeapp.generated.resources.ic_file_action_trash

internal object ComposableSingletonsDockerSectionKt {
    /**
     * Row content that shows only the batch cancel-selection label, with no icon.
     */
    val cancelSelectionButtonContent: @Composable() (RowScope.() -> Unit) =
        { Text(text = stringResource(Res.string.docker_batch_cancel_selection)) }

    val cancelButtonContent: @Composable() (RowScope.() -> Unit) =
        { Text(text = stringResource(Res.string.common_cancel)) }

    /**
     * Reads the custom theme colors in the item scope, so the message uses its secondary text
     * color. The other items use the Material color scheme instead.
     */
    val resultsEmptyItem: @Composable() (LazyItemScope.() -> Unit) = {
        val colors: UnraidColors = UnraidTheme.colors
        DockerSurface(contentPadding = PaddingValues(16.dp, 16.dp)) {
            Text(
                text = stringResource(Res.string.docker_results_empty_body),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * Hands the whole item to DockerLoadingSkeleton and adds no modifier or padding of its own.
     */
    val loadingSkeletonItem: @Composable() (LazyItemScope.() -> Unit) =
        { DockerLoadingSkeleton() }

    /**
     * Plain text with the Material secondary color and no surface around it, unlike
     * resultsEmptyItem.
     */
    val emptyBodyItem: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(Res.string.docker_empty_body),
            color = MaterialTheme.colorScheme.secondary,
        )
    }

    /**
     * Uses the same secondary color as emptyBodyItem, set in the smaller bodySmall style.
     */
    val refreshingItem: @Composable() (LazyItemScope.() -> Unit) = {
        Text(
            text = stringResource(Res.string.docker_refreshing),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /**
     * The icon gets a null content description because the Remove label beside it already names
     * the action. The row lays out an 18 dp icon, an 8 dp gap, then the text.
     */
    val removeButtonContent: @Composable() (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(Res.drawable.ic_file_action_trash),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(Res.string.docker_action_remove))
    }

    /**
     * Label only, so the confirm step shows no trash icon, unlike removeButtonContent.
     */
    val removeConfirmButtonContent: @Composable() (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.docker_remove_confirm))
    }
}
