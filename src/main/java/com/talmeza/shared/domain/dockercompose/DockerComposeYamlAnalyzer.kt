/*
 * Declares a suspending analysis that turns compose YAML text into a DockerComposeYamlAnalysis.
 */
package com.talmeza.shared.domain.dockercompose

interface DockerComposeYamlAnalyzer {
    suspend fun analyze(content: String): DockerComposeYamlAnalysis
}
