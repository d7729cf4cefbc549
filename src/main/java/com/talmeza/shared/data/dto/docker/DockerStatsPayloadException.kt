/*
 * Exception carrying one fixed message about an unparseable stats payload.
 */
package com.talmeza.shared.data.dto.docker

class DockerStatsPayloadException :
    Exception("Docker stats payload could not be parsed.")
