package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskReconciliation
import com.talmeza.shared.domain.plugins.PluginTaskSource
import com.talmeza.shared.domain.plugins.PluginTaskStatus

internal fun pluginTaskBusyError(): AppError =
    AppError.ApiError(40901, "A plugin write task is already running")

internal fun pluginTaskInvalidRequestError(): AppError =
    AppError.ApiError(40001, "Invalid plugin task request")

/**
 * STATUS_UNKNOWN counts as finished, so a task whose outcome was lost no longer blocks activeTask
 * or a new write.
 */
internal fun PluginTaskStatus.isTerminal(): Boolean =
    this == PluginTaskStatus.SUCCEEDED ||
        this == PluginTaskStatus.FAILED ||
        this == PluginTaskStatus.STATUS_UNKNOWN

internal fun PluginInstallOperation.toTask(
    profileId: String,
    startedAtMillis: Long,
    hidden: Boolean,
    existing: PluginTask? = null,
): PluginTask {
    val pluginNameFromUrl = url
        .substringBefore('?')
        .substringAfterLast('/')
        .let(PluginId::fromInstalledValue)
        ?.value
    return PluginTask(
        taskId = id,
        profileId = profileId,
        source = PluginTaskSource.OFFICIAL_API,
        kind = PluginTaskKind.INSTALL,
        targets = listOfNotNull(pluginNameFromUrl)
            .ifEmpty { existing?.targets.orEmpty() },
        startedAtEpochMillis = startedAtMillis,
        status = status,
        logLines = existing?.logLines.orEmpty(),
        hiddenFromLauncher = hidden,
        reconciliation = existing?.reconciliation ?: PluginTaskReconciliation.NOT_REQUIRED,
    )
}

internal fun PluginTask.withInstallTargetFrom(request: PluginInstallRequest): PluginTask {
    // Targets already set are never replaced by the request's URL.
    if (targets.isNotEmpty()) return this
    val fromRequest = request.url.value
        .substringBefore('?')
        .substringAfterLast('/')
        .let(PluginId::fromInstalledValue)
        ?.value
    return if (fromRequest == null) this else copy(targets = listOf(fromRequest))
}

internal fun provisionalOfficialInstallTask(
    taskId: String,
    profileId: String,
    request: PluginInstallRequest,
    startedAtMillis: Long,
    hidden: Boolean,
): PluginTask = PluginTask(
    taskId = taskId,
    profileId = profileId,
    source = PluginTaskSource.OFFICIAL_API,
    kind = PluginTaskKind.INSTALL,
    targets = request.url.value
        .substringBefore('?')
        .substringAfterLast('/')
        .let(PluginId::fromInstalledValue)
        ?.value
        ?.let { listOf(it) } ?: emptyList(),
    startedAtEpochMillis = startedAtMillis,
    status = PluginTaskStatus.RUNNING,
    hiddenFromLauncher = hidden,
    reconciliation = PluginTaskReconciliation.PENDING,
)

internal fun PluginTask.pluginIds(): List<PluginId> =
    targets.mapNotNull(PluginId::fromInstalledValue).distinctBy {
        it.normalizedName
    }

/**
 * Empty segments are dropped, so "a\n\nb" gives two lines and "" gives none.
 */
internal fun String.normalizePluginLogLines(): List<NormalizedPluginLogLine> {
    val lines = mutableListOf<NormalizedPluginLogLine>()
    val current = StringBuilder()
    forEach { character ->
        when (character) {
            '\n' -> {
                if (current.isNotEmpty()) {
                    lines += NormalizedPluginLogLine(current.toString(), progress = false)
                }
                current.clear()
            }
            // A carriage return ends a line that the next output overwrites
            '\r' -> {
                if (current.isNotEmpty()) {
                    lines += NormalizedPluginLogLine(current.toString(), progress = true)
                }
                current.clear()
            }
            else -> current.append(character)
        }
    }
    // Trailing text without a line ending is kept as a final, non-progress line.
    if (current.isNotEmpty()) {
        lines += NormalizedPluginLogLine(current.toString(), progress = false)
    }
    return lines
}
