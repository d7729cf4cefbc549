/*
 * Pairs a catalog query with an optional category id, where null means no category.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

data class ApplicationCenterCatalogContext(
    val query: String,
    val categoryId: String?,
)
