/*
 * A two-value tag for bootstrap handling, visible only inside this file.
 */
package com.talmeza.shared.data.repository

private enum class CommunityApplicationsBootstrapProtocol {
    TAB_SCOPED,
    LEGACY,
}
