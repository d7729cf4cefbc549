/*
 * Declares the Pro product ID and a catalog that maps that single product to web GUI access,
 * compiled under the EntitlementPlatformGatewayKt class name.
 */
@file:JvmName("EntitlementPlatformGatewayKt")

package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.EntitlementProductCatalog
import com.talmeza.shared.domain.entitlement.ProFeature

public const val PRO_PRODUCT_ID: String = "mafeiuk_pro_lifetime_v1"

public val PRO_PRODUCT_CATALOG: EntitlementProductCatalog =
    EntitlementProductCatalog(
        mapOf(
            PRO_PRODUCT_ID to setOf(ProFeature.WEB_GUI_ACCESS),
        ),
    )
