/*
 * Holds fixed Compose content blocks for the application center's lazy lists: skeleton
 * placeholders shown while loading, empty-state messages, section headers and vertical spacers.
 * Each block is wrapped with composableLambdaInstance and stored in a val of a Kotlin object. It
 * is therefore created once, on first access to the object, and the same instance is handed to
 * every list call that uses it. Blocks taking only a LazyItemScope fit a single item slot. The two
 * that also take an Int receive each entry's index in a repeated items slot. None of them takes
 * app data, so what they draw depends only on string resources and fixed sizes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_browse_categories
import melnoto.composeapp.generated.resources.appcenter_empty_catalog_body
import melnoto.composeapp.generated.resources.appcenter_empty_catalog_title
import melnoto.composeapp.generated.resources.appcenter_empty_categories_title
import melnoto.composeapp.generated.resources.appcenter_empty_search_body
import melnoto.composeapp.generated.resources.appcenter_empty_search_title
import melnoto.composeapp.generated.resources.appcenter_search_suggestions

internal object ComposableSingletons {

    /**
     * Passes each generated item's index straight through as the section index, so a list emitting
     * three items draws skeleton sections 0, 1 and 2.
     */
    internal val catalogSkeletonSections =
        composableLambdaInstance(-519904849, false) @Composable { itemScope: LazyItemScope, sectionIndex: Int ->
            ApplicationCenterSkeletonSection(
                index = sectionIndex
            )
            return@composableLambdaInstance Unit
        }

    /**
     * The fixed 420 dp height makes this the tallest empty-state block, above the 360 dp search
     * message and the 260 dp categories message.
     */
    internal val emptyCatalogMessage =
        composableLambdaInstance(-1204166226, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterStateMessage(
                title = stringResource(Res.string.appcenter_empty_catalog_title),
                body = stringResource(Res.string.appcenter_empty_catalog_body),
                modifier = Modifier.height(420.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * A 20 dp gap, against the 8 dp of smallSpacer.
     */
    internal val largeSpacer =
        composableLambdaInstance(-1574335158, false) @Composable { itemScope: LazyItemScope ->
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * The header and its 4 dp gap sit in one item, so they appear and scroll together as a single
     * list entry.
     */
    internal val browseCategoriesHeader =
        composableLambdaInstance(-1161714362, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterSectionHeader(
                title = stringResource(Res.string.appcenter_browse_categories)
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Five placeholder rows stand in for the category list.
     */
    internal val categoriesSkeletonGroup =
        composableLambdaInstance(-1785280194, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterSkeletonGroup(
                count = 5
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Only a title is given here, unlike the catalog and search messages, which also pass a body
     * text.
     */
    internal val emptyCategoriesMessage =
        composableLambdaInstance(-395965114, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterStateMessage(
                title = stringResource(Res.string.appcenter_empty_categories_title),
                modifier = Modifier.height(260.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Four placeholder rows, one fewer than the other skeleton groups.
     */
    internal val suggestionsSkeletonGroup =
        composableLambdaInstance(-294281850, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterSkeletonGroup(
                count = 4
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Same header-plus-4 dp layout as browseCategoriesHeader; only the title resource differs.
     */
    internal val searchSuggestionsHeader =
        composableLambdaInstance(61171631, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterSectionHeader(
                title = stringResource(Res.string.appcenter_search_suggestions)
            )
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Five placeholder rows stand in for search results.
     */
    internal val searchResultsSkeletonGroup =
        composableLambdaInstance(2128012296, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterSkeletonGroup(
                count = 5
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Title and body for a search with no matches, held at a fixed 360 dp height.
     */
    internal val emptySearchMessage =
        composableLambdaInstance(1566595600, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterStateMessage(
                title = stringResource(Res.string.appcenter_empty_search_title),
                body = stringResource(Res.string.appcenter_empty_search_body),
                modifier = Modifier.height(360.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Five placeholder rows, the same count as the categories and search-results groups.
     */
    internal val moreSkeletonGroup =
        composableLambdaInstance(244097338, false) @Composable { itemScope: LazyItemScope ->
            ApplicationCenterSkeletonGroup(
                count = 5
            )
            return@composableLambdaInstance Unit
        }

    /**
     * An 8 dp gap, the smaller of the two spacers.
     */
    internal val smallSpacer =
        composableLambdaInstance(-53741592, false) @Composable { itemScope: LazyItemScope ->
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            return@composableLambdaInstance Unit
        }

    /**
     * Draws the same per-index skeleton section as catalogSkeletonSections, but as a separate
     * lambda instance with its own key.
     */
    internal val loadingSkeletonSections =
        composableLambdaInstance(1017112772, false) @Composable { itemScope: LazyItemScope, sectionIndex: Int ->
            ApplicationCenterSkeletonSection(
                index = sectionIndex
            )
            return@composableLambdaInstance Unit
        }
}
