package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

/**
 * Orders tasks newest first by start time, so equal timestamps keep their relative order under a
 * stable sort.
 */
class DockerComposeTaskControllerUpsertNewestFirstComparator : Comparator<DockerComposeManagedTask> {
    override fun compare(a: DockerComposeManagedTask, b: DockerComposeManagedTask): Int =
        compareValues(b.startedAtEpochMillis, a.startedAtEpochMillis)
}
