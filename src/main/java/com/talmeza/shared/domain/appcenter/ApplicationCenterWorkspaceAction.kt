/*
 * Lists five workspace actions: open, install, update, reinstall and removing a record.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterWorkspaceAction {
    OPEN,
    INSTALL,
    UPDATE,
    REINSTALL,
    REMOVE_RECORD
}
