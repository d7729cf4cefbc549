/*
 * Which Pro operation is in progress, with IDLE meaning none.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

public enum class ProActionState {
    IDLE,
    LOADING_PRODUCT,
    VERIFYING,
    PURCHASING,
    RESTORING,
    REQUESTING_REFUND,
    OPENING_INVOICES,
}
