/*
 * Holds fixed composable lambdas that the application center's secondary screens place as single
 * lazy-list items. There are two empty-state messages of fixed height and three skeleton
 * placeholder groups. Each lambda is stored once in a val, so callers pass the same instance every
 * time.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_empty_catalog_body
import melnoto.composeapp.generated.resources.appcenter_empty_catalog_title
import melnoto.composeapp.generated.resources.appcenter_empty_repositories_title

/**
 * Shared lazy list items for the application center secondary screens.
 */
object ComposableSingletonsApplicationCenterSecondaryScreens {
    /**
     * Empty catalog message shows a title and a body, fixed at 420 dp tall.
     */
    internal val emptyCatalogItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterStateMessage(
            title = stringResource(Res.string.appcenter_empty_catalog_title),
            body = stringResource(Res.string.appcenter_empty_catalog_body),
            modifier = Modifier.height(420.dp),
        )
    }

    /**
     * Four skeleton rows for the shorter placeholder; the catalog and repositories placeholders
     * both use six.
     */
    internal val shortSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterSkeletonGroup(4)
    }

    internal val catalogSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterSkeletonGroup(6)
    }

    /**
     * Title only, with no body, at a shorter 340 dp than the catalog message.
     */
    internal val emptyRepositoriesItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterStateMessage(
            title = stringResource(Res.string.appcenter_empty_repositories_title),
            modifier = Modifier.height(340.dp),
        )
    }

    internal val repositoriesSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterSkeletonGroup(6)
    }
}
