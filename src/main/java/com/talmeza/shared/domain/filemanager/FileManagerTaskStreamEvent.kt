/*
 * A stream event is either a Connected marker or an Update carrying one task update.
 */
package com.talmeza.shared.domain.filemanager

sealed interface FileManagerTaskStreamEvent {
    data object Connected : FileManagerTaskStreamEvent
    data class Update(val value: FileManagerTaskUpdate) : FileManagerTaskStreamEvent
}
