/*
 * Turns raw response bodies from the compose settings endpoints into DockerComposeSettingsPayload
 * values. Every parse method first passes the body through root, which yields null for anything
 * that is not a JSON object, and then switches on the lowercased "result" field. A "success"
 * result builds the domain value, and an "error" result carries the trimmed "message", which is an
 * empty string when absent and never null. Any other value, or a missing field, gives Invalid.
 * parseFileSave alone adds a plain-text fallback, and parseDelete alone treats "warning" as a
 * success. The parser holds no state beyond the injected Json, so its methods can be called in any
 * order.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOverrideManagement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class DockerComposeSettingsParser(
    private val json: Json,
) {
    /**
     * Parses the response that carries the raw project settings.
     */
    fun parseRawSettings(body: String): DockerComposeSettingsPayload<DockerComposeRawProjectSettings> {
        val root = root(body) ?: return DockerComposeSettingsPayload.Invalid
        // Missing string fields become empty strings and missing lists become empty lists, so a
        // bare success still yields settings, with useDefaultComposeFiles defaulting to false.
        // extraComposeFiles arrives as one newline-separated string whose lines are trimmed and
        // whose blank lines are dropped, so " a.yml\n\n b.yml " becomes ["a.yml", "b.yml"].
        return when (root.result()) {
            "success" -> DockerComposeSettingsPayload.Success(
                DockerComposeRawProjectSettings(
                    envPath = root.string("envPath"),
                    iconUrl = root.string("iconUrl"),
                    webUiUrl = root.string("webuiUrl"),
                    defaultProfile = root.string("defaultProfile"),
                    additionalComposeFiles = root.string("extraComposeFiles")
                        .lines()
                        .map(String::trim)
                        .filter(String::isNotEmpty),
                    composeFileCandidates = root.stringList("composeFileCandidates"),
                    editableComposeFiles = root.stringList("editableComposeFiles"),
                    useDefaultComposeFiles = root.boolean("useDefaultComposeFiles"),
                    externalDirectoryPath = root.string("externalComposePath"),
                    externalYamlPath = root.string("externalComposeFilePath"),
                    invalidIndirectPath = root.string("invalidIndirectPath"),
                    availableProfiles = root.stringList("availableProfiles"),
                    projectPath = root.string("projectPath"),
                    projectOverridePath = root.string("projectOverridePath"),
                    effectiveOverridePath = root.string("effectiveOverridePath"),
                    overrideManagement = if (root.string("labelsViewMode").equals("advanced", ignoreCase = true)) {
                        // labelsViewMode is compared case-insensitively, so "Advanced" also
                        // selects MANUAL.
                        DockerComposeOverrideManagement.MANUAL
                    } else {
                        // Any other mode, including a missing field, falls back to AUTOMATIC.
                        DockerComposeOverrideManagement.AUTOMATIC
                    },
                ),
            )

            "error" -> DockerComposeSettingsPayload.Error(root.string("message"))
            else -> DockerComposeSettingsPayload.Invalid
        }
    }

    /**
     * Returns the trimmed "content" field, which is an empty string when the server omits it.
     */
    fun parseDescription(body: String): DockerComposeSettingsPayload<String> {
        val root = root(body) ?: return DockerComposeSettingsPayload.Invalid
        return when (root.result()) {
            "success" -> DockerComposeSettingsPayload.Success(root.string("content"))
            "error" -> DockerComposeSettingsPayload.Error(root.string("message"))
            else -> DockerComposeSettingsPayload.Invalid
        }
    }

    fun parseCreateProject(body: String): DockerComposeSettingsPayload<DockerComposeCreateProjectPayload> {
        val root = root(body) ?: return DockerComposeSettingsPayload.Invalid
        return when (root.result()) {
            "success" -> {
                val project = root.string("project")
                val projectName = root.string("projectName")
                // A success that lacks either identifier is treated as unusable rather than as a
                // project with a blank id.
                if (project.isNotEmpty() && projectName.isNotEmpty()) {
                    DockerComposeSettingsPayload.Success(
                        DockerComposeCreateProjectPayload(
                            projectId = project,
                            projectName = projectName,
                        ),
                    )
                } else {
                    DockerComposeSettingsPayload.Invalid
                }
            }

            "error" -> DockerComposeSettingsPayload.Error(root.string("message"))
            else -> DockerComposeSettingsPayload.Invalid
        }
    }

    /**
     * Builds a file document from a load response. Identity, kind, the primary flag and the
     * override mode come from the caller, while only path, content and existence come from the
     * body.
     */
    fun parseFile(
        profileId: String,
        projectId: String,
        kind: DockerComposeFileKind,
        body: String,
        isPrimaryComposeFile: Boolean,
        overrideManagement: DockerComposeOverrideManagement,
    ): DockerComposeSettingsPayload<DockerComposeFileDocument> {
        val root = root(body) ?: return DockerComposeSettingsPayload.Invalid
        return when (root.result()) {
            "success" -> {
                val resolvedPath = root.string("fileName")
                // The resolved fileName is required, so a success without it is Invalid. The same
                // path also serves as the loadRevision.
                if (resolvedPath.isEmpty()) {
                    DockerComposeSettingsPayload.Invalid
                } else {
                    // exists defaults to true when the field is missing or is not a recognised
                    // flag, so a success without it reads as an existing file.
                    DockerComposeSettingsPayload.Success(
                        DockerComposeFileDocument(
                            profileId = profileId,
                            projectId = projectId,
                            kind = kind,
                            loadRevision = resolvedPath,
                            content = root.string("content"),
                            exists = root.booleanOrNull("exists") ?: true,
                            resolvedPath = resolvedPath,
                            isPrimaryComposeFile = isPrimaryComposeFile,
                            overrideManagement = overrideManagement,
                        ),
                    )
                }
            }

            "error" -> DockerComposeSettingsPayload.Error(root.string("message"))
            else -> DockerComposeSettingsPayload.Invalid
        }
    }

    /**
     * Accepts either the JSON response or a plain-text message ending in " saved".
     */
    fun parseFileSave(
        document: DockerComposeFileDocument,
        content: String,
        body: String,
    ): DockerComposeSettingsPayload<DockerComposeFileSaveResult> {
        // Unlike the other methods, a body that fails JSON parsing is not rejected here but is
        // checked as plain text below.
        val root = root(body)
        if (root != null) {
            return when (root.result()) {
                "success" -> DockerComposeSettingsPayload.Success(
                    DockerComposeFileSaveResult.Saved(document.copy(content = content, exists = true)),
                )

                "error" -> {
                    // A stale_path error is reported as a successful StalePath result so callers
                    // can react to the moved file. expectedPath falls back to the document's own
                    // resolvedPath, and an empty actualPath becomes null.
                    if (root.string("errorCode") == "stale_path") {
                        DockerComposeSettingsPayload.Success(
                            DockerComposeFileSaveResult.StalePath(
                                expectedPath = root.string("expectedPath").ifEmpty { document.resolvedPath },
                                currentPath = root.string("actualPath").ifEmpty { null },
                            ),
                        )
                    } else {
                        DockerComposeSettingsPayload.Error(root.string("message"))
                    }
                }

                else -> DockerComposeSettingsPayload.Invalid
            }
        }
        // Plain-text fallback: after trimming, a body such as "compose.yaml saved" counts as
        // saved. The copy takes the submitted content and marks the file as existing.
        return if (body.trim().endsWith(" saved")) {
            DockerComposeSettingsPayload.Success(
                DockerComposeFileSaveResult.Saved(document.copy(content = content, exists = true)),
            )
        } else {
            DockerComposeSettingsPayload.Invalid
        }
    }

    /**
     * The "warning" result still counts as a deletion but flags that the external path was kept,
     * with a blank message mapped to null.
     */
    fun parseDelete(projectId: String, body: String): DockerComposeSettingsPayload<DockerComposeDeleteResult> {
        val root = root(body) ?: return DockerComposeSettingsPayload.Invalid
        return when (root.result()) {
            "success" -> DockerComposeSettingsPayload.Success(
                DockerComposeDeleteResult(
                    projectId = projectId,
                    externalPathRetained = false,
                ),
            )

            "warning" -> DockerComposeSettingsPayload.Success(
                DockerComposeDeleteResult(
                    projectId = projectId,
                    externalPathRetained = true,
                    message = root.string("message").ifEmpty { null },
                ),
            )

            "error" -> DockerComposeSettingsPayload.Error(root.string("message"))
            else -> DockerComposeSettingsPayload.Invalid
        }
    }

    /**
     * Used for endpoints whose success carries no data.
     */
    fun parseSuccess(body: String): DockerComposeSettingsPayload<Unit> {
        val root = root(body) ?: return DockerComposeSettingsPayload.Invalid
        return when (root.result()) {
            "success" -> DockerComposeSettingsPayload.Success(Unit)
            "error" -> DockerComposeSettingsPayload.Error(root.string("message"))
            else -> DockerComposeSettingsPayload.Invalid
        }
    }

    /**
     * runCatching turns both malformed JSON and valid JSON that is not an object into null, since
     * jsonObject throws for an array or a primitive.
     */
    private fun root(body: String): JsonObject? =
        runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
}
