/*
 * Store product as shown to users: its ID, name and localized price.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

public data class ProProduct(
    public val id: String,
    public val displayName: String,
    public val localizedPrice: String,
)
