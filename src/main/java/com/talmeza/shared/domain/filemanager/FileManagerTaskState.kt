/*
 * Names five task states; FileManagerTaskUpdate defaults to IDLE.
 */
package com.talmeza.shared.domain.filemanager

enum class FileManagerTaskState {
    IDLE,
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED,
}
