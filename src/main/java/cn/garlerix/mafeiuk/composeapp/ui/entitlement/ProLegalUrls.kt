package cn.garlerix.mafeiuk.composeapp.ui.entitlement

/** Legal document URLs. Blank values or values without an http(s) scheme resolve to null. */
public data class ProLegalUrls(
    public val privacyPolicy: String = "",
    public val purchaseTerms: String = "",
    public val refundPolicy: String = "",
) {
    internal fun urlFor(document: ProLegalDocument): String? {
        val value =
            when (document) {
                ProLegalDocument.PRIVACY_POLICY -> privacyPolicy
                ProLegalDocument.PURCHASE_TERMS -> purchaseTerms
                ProLegalDocument.REFUND_POLICY -> refundPolicy
            }.trim()
        return value.takeIf { it.startsWith("https://") || it.startsWith("http://") }
    }
}
