/*
 * Names a catalog category; depth defaults to zero when not given.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterCategory(
    val id: String,
    val name: String,
    val depth: Int = 0,
)
