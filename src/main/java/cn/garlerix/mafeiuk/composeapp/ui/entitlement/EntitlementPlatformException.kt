/*
 * Exception that carries an entitlement unavailable reason and uses the reason's name as its
 * message.
 */
package cn.garlerix.mafeiuk.composeapp.ui.entitlement

import com.talmeza.shared.domain.entitlement.EntitlementUnavailableReason

public class EntitlementPlatformException(
    public val reason: EntitlementUnavailableReason,
) : IllegalStateException(reason.name)
