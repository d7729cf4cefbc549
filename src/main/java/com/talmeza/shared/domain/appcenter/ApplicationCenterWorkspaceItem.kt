/*
 * Pairs one app center item with the workspace it appears in, plus optional install details and
 * the set of actions it offers.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterWorkspaceItem(
    val item: ApplicationCenterItem,
    val workspace: ApplicationCenterWorkspace,
    val previousTemplatePath: String? = null,
    val installReference: String? = null,
    val actionReason: ApplicationCenterActionReason = ApplicationCenterActionReason.NONE,
    val selectableActions: Set<ApplicationCenterWorkspaceAction> = emptySet(),
)
