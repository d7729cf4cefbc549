/*
 * Names the five workspace views, from installed items to the favourite repository.
 */
package com.talmeza.shared.domain.appcenter

enum class ApplicationCenterWorkspace {
    INSTALLED,
    PREVIOUS,
    PINNED,
    ACTION_CENTER,
    FAVOURITE_REPOSITORY
}
