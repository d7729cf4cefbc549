package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

/**
 * Orders tasks newest first by start time; larger epoch millis sort earlier.
 */
class DockerComposeTaskControllerFinishNewestFirstComparator : Comparator<DockerComposeManagedTask> {
    override fun compare(a: DockerComposeManagedTask, b: DockerComposeManagedTask): Int =
        compareValues(b.startedAtEpochMillis, a.startedAtEpochMillis)
}
