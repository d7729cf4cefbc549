/*
 * Pairs each of the seven project actions with a fixed wireValue string, and all seven strings
 * differ.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeProjectAction(val wireValue: String) {
    START("composeUp"),
    STOP("composeStop"),
    STOP_AND_REMOVE("composeDown"),
    RECREATE("composeUpRecreate"),
    PULL("composePull"),
    UPDATE_AND_REBUILD("composeUpPullBuild"),
    LOGS("composeLogs"),
}
