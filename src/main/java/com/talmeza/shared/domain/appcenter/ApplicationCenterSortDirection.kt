/*
 * Names the two directions a sort can run: ascending or descending.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterSortDirection {
    ASCENDING,
    DESCENDING
}
