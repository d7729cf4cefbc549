/*
 * Maps Docker configuration kinds to their wire strings and back.
 */
package com.talmeza.shared.domain.docker

enum class DockerConfigurationType(
    val wireValue: String
) {
    PATH("Path"),
    PORT("Port"),
    VARIABLE("Variable"),
    LABEL("Label"),
    DEVICE("Device"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Matching ignores case, so "port" gives PORT; any unmatched text falls back to UNKNOWN.
         */
        fun fromWireValue(value: String): DockerConfigurationType =
            entries.firstOrNull { it.wireValue.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
