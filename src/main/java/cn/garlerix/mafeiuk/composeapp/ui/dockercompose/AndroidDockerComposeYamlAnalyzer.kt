/*
 * Checks Docker Compose YAML text by composing it into a SnakeYAML Engine node tree, then collects
 * service keys and profile names from its top-level "services" mapping. Any parse failure returns
 * an invalid result with one ERROR diagnostic and empty name lists.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeYamlAnalysis
import com.talmeza.shared.domain.dockercompose.DockerComposeYamlAnalyzer
import com.talmeza.shared.domain.dockercompose.DockerComposeYamlDiagnostic
import com.talmeza.shared.domain.dockercompose.DockerComposeYamlDiagnosticSeverity

import org.snakeyaml.engine.v2.api.LoadSettings
import org.snakeyaml.engine.v2.api.lowlevel.Compose
import org.snakeyaml.engine.v2.exceptions.MarkedYamlEngineException
import org.snakeyaml.engine.v2.nodes.Node

object AndroidDockerComposeYamlAnalyzer : DockerComposeYamlAnalyzer {
    override suspend fun analyze(content: String): DockerComposeYamlAnalysis {
        return try {
            // Duplicate keys raise a marked parse error instead of being overwritten, and marks
            // are kept so that the error carries a position.
            val settings = LoadSettings.builder()
                .setAllowDuplicateKeys(false)
                .setUseMarks(true)
                .build()
            // Empty input composes no document, so the values below become null and the result is
            // still valid, with empty lists.
            val document = Compose(settings).composeString(content).orElse(null)
            val root = document?.asMapping()
            // A root or "services" value that is not a mapping, such as a list, also gives empty
            // lists rather than an error.
            val servicesNode = root?.valueForKey("services")?.asMapping()
            val services = servicesNode?.serviceNames().orEmpty()
            val profiles = servicesNode?.profileNames().orEmpty()
            DockerComposeYamlAnalysis(
                isValid = true,
                diagnostics = emptyList(),
                serviceNames = services,
                profileNames = profiles,
            )
        } catch (error: MarkedYamlEngineException) {
            DockerComposeYamlAnalysis(
                isValid = false,
                diagnostics = listOf(
                    DockerComposeYamlDiagnostic(
                        severity = DockerComposeYamlDiagnosticSeverity.ERROR,
                        message = error.problem?.takeIf { it.isNotBlank() } ?: "Invalid YAML syntax.",
                        line = error.problemMark.orElse(null)?.line?.plus(1),
                        column = error.problemMark.orElse(null)?.column?.plus(1),
                    ),
                ),
                serviceNames = emptyList(),
                profileNames = emptyList(),
            )
        } catch (error: Throwable) {
            // Any other failure gets the same generic message, with no line or column.
            DockerComposeYamlAnalysis(
                isValid = false,
                diagnostics = listOf(
                    DockerComposeYamlDiagnostic(
                        severity = DockerComposeYamlDiagnosticSeverity.ERROR,
                        message = "Invalid YAML syntax.",
                    ),
                ),
                serviceNames = emptyList(),
                profileNames = emptyList(),
            )
        }
    }
}
