/*
 * Pairs a feature with its enabled value; canChange defaults to true unless set.
 */
package com.talmeza.shared.domain.tailscale

data class TailscaleFeatureState(
    val feature: TailscaleFeature,
    val enabled: Boolean,
    val canChange: Boolean = true,
)
