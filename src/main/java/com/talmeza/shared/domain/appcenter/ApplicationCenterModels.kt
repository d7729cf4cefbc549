/*
 * Splits a sort order into a field and a direction, joins them back into an order, and finds why
 * an item can't be installed. selectableField and direction take an order apart, and toSortOrder
 * rebuilds one from a field and a direction. Orders with no field, such as RANDOM, can't be
 * rebuilt that way. unsupportedInstallReason checks an item's statuses before its type and returns
 * the first reason that matches, or null.
 */
package com.talmeza.shared.domain.appcenter

/**
 * Four distinct numeric codes, one per constant, so callers can tell these failures apart by
 * value.
 */
const val APPLICATION_CENTER_PLUGIN_REQUIRED_CODE = 42201
const val APPLICATION_CENTER_ENDPOINT_UNAVAILABLE_CODE = 42202
const val APPLICATION_CENTER_CONTEXT_MISMATCH_CODE = 42203
const val APPLICATION_CENTER_UNSUPPORTED_ITEM_CODE = 42204

val ApplicationCenterSortOrder.selectableField: ApplicationCenterSortField?
    get() {
        // Both directions of one field map to the same value; for example, NAME_ASCENDING and
        // NAME_DESCENDING both give NAME.
        return when (this) {
            ApplicationCenterSortOrder.NAME_ASCENDING,
            ApplicationCenterSortOrder.NAME_DESCENDING -> ApplicationCenterSortField.NAME
            ApplicationCenterSortOrder.DOWNLOADS_LAST_MONTH_ASCENDING,
            ApplicationCenterSortOrder.DOWNLOADS_LAST_MONTH -> {
                ApplicationCenterSortField.DOWNLOADS_LAST_MONTH
            }
            ApplicationCenterSortOrder.DOWNLOADS_TOTAL_ASCENDING,
            ApplicationCenterSortOrder.DOWNLOADS_TOTAL -> ApplicationCenterSortField.DOWNLOADS_TOTAL
            ApplicationCenterSortOrder.DATE_ADDED_ASCENDING,
            ApplicationCenterSortOrder.DATE_ADDED -> ApplicationCenterSortField.DATE_ADDED
            // These orders have no matching field and return null, so toSortOrder can't rebuild
            // them.
            ApplicationCenterSortOrder.POPULAR_PLUGINS,
            ApplicationCenterSortOrder.SPOTLIGHT,
            ApplicationCenterSortOrder.TOP_TRENDING,
            ApplicationCenterSortOrder.TOP_PERFORMING,
            ApplicationCenterSortOrder.RANDOM -> null
        }
    }

// Orders whose sort direction is "Up" (any case) are ascending, all others descending.
val ApplicationCenterSortOrder.direction: ApplicationCenterSortDirection
    get() {
        return if (sortDir.equals("Up", ignoreCase = true)) {
            ApplicationCenterSortDirection.ASCENDING
        } else {
            ApplicationCenterSortDirection.DESCENDING
        }
    }

fun ApplicationCenterSortField.toSortOrder(
    direction: ApplicationCenterSortDirection
): ApplicationCenterSortOrder {
    // Reverses selectableField: for any field and direction, the returned order's selectableField
    // is that same field. DESCENDING picks the unsuffixed constant, so DOWNLOADS_TOTAL gives
    // DOWNLOADS_TOTAL for DESCENDING and DOWNLOADS_TOTAL_ASCENDING for ASCENDING. NAME is the
    // exception, with an explicit NAME_DESCENDING.
    return when (this) {
        ApplicationCenterSortField.NAME -> when (direction) {
            ApplicationCenterSortDirection.ASCENDING -> ApplicationCenterSortOrder.NAME_ASCENDING
            ApplicationCenterSortDirection.DESCENDING -> ApplicationCenterSortOrder.NAME_DESCENDING
        }
        ApplicationCenterSortField.DOWNLOADS_LAST_MONTH -> when (direction) {
            ApplicationCenterSortDirection.ASCENDING -> {
                ApplicationCenterSortOrder.DOWNLOADS_LAST_MONTH_ASCENDING
            }
            ApplicationCenterSortDirection.DESCENDING -> {
                ApplicationCenterSortOrder.DOWNLOADS_LAST_MONTH
            }
        }
        ApplicationCenterSortField.DOWNLOADS_TOTAL -> when (direction) {
            ApplicationCenterSortDirection.ASCENDING -> {
                ApplicationCenterSortOrder.DOWNLOADS_TOTAL_ASCENDING
            }
            ApplicationCenterSortDirection.DESCENDING -> {
                ApplicationCenterSortOrder.DOWNLOADS_TOTAL
            }
        }
        ApplicationCenterSortField.DATE_ADDED -> when (direction) {
            ApplicationCenterSortDirection.ASCENDING -> {
                ApplicationCenterSortOrder.DATE_ADDED_ASCENDING
            }
            ApplicationCenterSortDirection.DESCENDING -> {
                ApplicationCenterSortOrder.DATE_ADDED
            }
        }
    }
}

fun ApplicationCenterItem.unsupportedInstallReason(): ApplicationCenterUnsupportedReason? {
    // Checks run in this order and the first hit wins, so status flags outrank type and INSTALLED
    // outranks the other flags. For example, an installed item that is also BLACKLISTED reports
    // ALREADY_INSTALLED, and a DEPRECATED LANGUAGE item reports DEPRECATED, not LANGUAGE_PACK. A
    // DRIVER item with no flags gets null.
    return when {
        statuses.contains(ApplicationCenterItemStatus.INSTALLED) -> {
            ApplicationCenterUnsupportedReason.ALREADY_INSTALLED
        }
        statuses.contains(ApplicationCenterItemStatus.BLACKLISTED) -> {
            ApplicationCenterUnsupportedReason.BLACKLISTED
        }
        statuses.contains(ApplicationCenterItemStatus.DEPRECATED) -> {
            ApplicationCenterUnsupportedReason.DEPRECATED
        }
        statuses.contains(ApplicationCenterItemStatus.INCOMPATIBLE) -> {
            ApplicationCenterUnsupportedReason.INCOMPATIBLE
        }
        type == ApplicationCenterItemType.LANGUAGE -> {
            ApplicationCenterUnsupportedReason.LANGUAGE_PACK
        }
        type == ApplicationCenterItemType.UNKNOWN -> {
            ApplicationCenterUnsupportedReason.UNKNOWN_TYPE
        }
        else -> null
    }
}
