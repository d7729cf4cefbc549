/*
 * Defines update states and maps wire strings onto them through fromWire.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeUpdateState {
    UPDATE_AVAILABLE,
    UP_TO_DATE,
    CHECKING,
    UNKNOWN,
    ;

    companion object {
        /**
         * Matches the result of normalizedWireValue against several spellings per state, so
         * "update-available" and "available" both give UPDATE_AVAILABLE; any unmatched value gives
         * UNKNOWN.
         */
        fun fromWire(value: String?): DockerComposeUpdateState =
            when (value.normalizedWireValue()) {
                "available", "update_available", "update-available" -> UPDATE_AVAILABLE
                "up_to_date", "current", "up-to-date" -> UP_TO_DATE
                "checking" -> CHECKING
                else -> UNKNOWN
            }
    }
}
