/*
 * Features an entitlement can grant; the enum has one value, WEB_GUI_ACCESS.
 */
package com.talmeza.shared.domain.entitlement

enum class ProFeature {
    WEB_GUI_ACCESS,
}
