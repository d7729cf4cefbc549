/*
 * An update is either a built-in model chosen by name or custom PNG bytes whose size defaults to
 * their byte count.
 */
package com.talmeza.shared.domain.dashboard

sealed interface DashboardCaseModelUpdate {
    data class BuiltIn(
        val model: String,
    ) : DashboardCaseModelUpdate

    class CustomPng(
        val bytes: ByteArray,
        val sizeBytes: Long = bytes.size.toLong(),
    ) : DashboardCaseModelUpdate
}
