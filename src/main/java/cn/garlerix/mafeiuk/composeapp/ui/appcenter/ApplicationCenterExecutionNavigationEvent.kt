/*
 * Defines the single navigation request the controller sends, one per Docker handoff, with an
 * event id unique within that controller.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

sealed interface ApplicationCenterExecutionNavigationEvent {
    val eventId: String
    val profileId: String

    data class OpenDockerCreate(
        override val eventId: String,
        override val profileId: String
    ) : ApplicationCenterExecutionNavigationEvent
}
