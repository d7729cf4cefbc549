/*
 * Lists four sortable fields: name, last-month downloads, total downloads and date added.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterSortField {
    NAME,
    DOWNLOADS_LAST_MONTH,
    DOWNLOADS_TOTAL,
    DATE_ADDED
}
