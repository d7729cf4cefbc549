/*
 * Names the features that TailscaleFeatureState pairs with an enabled flag.
 */
package com.talmeza.shared.domain.tailscale

enum class TailscaleFeature {
    ACCEPT_DNS,
    ACCEPT_ROUTES,
    SSH,
    EXIT_NODE_LOCAL_ACCESS,
}
