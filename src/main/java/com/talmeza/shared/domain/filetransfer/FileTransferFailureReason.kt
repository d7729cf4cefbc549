/*
 * Serializable enum of eight categories a failed transfer can report, including UNKNOWN.
 */
package com.talmeza.shared.domain.filetransfer

import kotlinx.serialization.Serializable

@Serializable
enum class FileTransferFailureReason {
    NETWORK,
    CREDENTIAL_REQUIRED,
    SOURCE_UNAVAILABLE,
    DESTINATION_UNAVAILABLE,
    STORAGE_FULL,
    REMOTE_CHANGED,
    UNSUPPORTED,
    UNKNOWN,
}
