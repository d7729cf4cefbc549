/*
 * Enumerates three height classes usable as a resource Qualifier.
 */
package org.jetbrains.compose.resources

@InternalResourceApi
public enum class HeightQualifier: Qualifier {
    SM,
    MD,
    LG,
    ;
    public companion object {
        /**
         * Matching ignores case, so "Md" gives MD, and any other text, including empty, gives
         * null.
         */
        public fun fromString(value: String): HeightQualifier? =
            when (value.lowercase()) {
                "sm" -> SM
                "md" -> MD
                "lg" -> LG
                else -> null
            }
    }
}
