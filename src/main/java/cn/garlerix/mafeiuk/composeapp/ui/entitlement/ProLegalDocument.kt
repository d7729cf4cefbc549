/*
 * The legal documents that ProLegalUrls.urlFor resolves to a link.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

public enum class ProLegalDocument {
    PRIVACY_POLICY,
    PURCHASE_TERMS,
    REFUND_POLICY,
}
