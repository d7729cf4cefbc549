package cn.garlerix.mafeiuk.composeapp.ui.update

import kotlinx.coroutines.CoroutineScope

/**
 * Loads update metadata through the controller's custom loader, falling back to
 * [AndroidAppUpdateController.fetchMetadata] when there is no loader or it yields nothing.
 */
internal class AndroidAppUpdateControllerMetadataLoad(
    private val controller: AndroidAppUpdateController,
) : suspend (CoroutineScope) -> AndroidAppUpdateMetadata {
    /**
     * The scope argument is unused; a null from the loader, or no loader at all, falls through to
     * fetchMetadata, so a loader cannot signal "no update" by returning null.
     */
    override suspend fun invoke(scope: CoroutineScope): AndroidAppUpdateMetadata =
        controller.metadataLoader?.invoke() ?: controller.fetchMetadata()
}
