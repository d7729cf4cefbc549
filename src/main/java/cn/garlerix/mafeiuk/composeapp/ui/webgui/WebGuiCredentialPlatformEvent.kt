package cn.garlerix.mafeiuk.composeapp.ui.webgui

// Events reported for a profile's web credential acquisition.
sealed interface WebGuiCredentialPlatformEvent {
    /**
     * Every event names the profile it concerns, so listeners can route it without matching on the
     * subtype.
     */
    val profileId: String

    data class CheckingWebSession(override val profileId: String) : WebGuiCredentialPlatformEvent

    data class LoginRequired(override val profileId: String) : WebGuiCredentialPlatformEvent

    data class Extracting(override val profileId: String) : WebGuiCredentialPlatformEvent

    data class Cancelled(override val profileId: String) : WebGuiCredentialPlatformEvent

    // The profile id is taken from the candidate when the event is created.
    data class CandidateAvailable(
        val candidate: WebGuiCredentialCandidate,
    ) : WebGuiCredentialPlatformEvent {
        /**
         * Set once at construction, so it cannot drift from the candidate's own profile id.
         */
        override val profileId: String = candidate.profileId
    }

    /**
     * Carries the failure reason alongside the profile, unlike the other status events.
     */
    data class Failed(
        override val profileId: String,
        val failure: WebGuiAcquisitionFailure,
    ) : WebGuiCredentialPlatformEvent

    data class ContainerClosed(override val profileId: String) : WebGuiCredentialPlatformEvent
}
