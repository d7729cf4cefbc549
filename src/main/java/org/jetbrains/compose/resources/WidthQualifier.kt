/*
 * Enumerates five width classes usable as a resource Qualifier.
 */
package org.jetbrains.compose.resources

@InternalResourceApi
public enum class WidthQualifier: Qualifier {
    XS,
    SM,
    MD,
    LG,
    XL,
    ;
    public companion object {
        /**
         * Case is ignored, so "XL" and "xl" both give XL, and unknown or empty text returns null
         * instead of throwing.
         */
        public fun fromString(value: String): WidthQualifier? =
            when (value.lowercase()) {
                "xs" -> XS
                "sm" -> SM
                "md" -> MD
                "lg" -> LG
                "xl" -> XL
                else -> null
            }
    }
}
