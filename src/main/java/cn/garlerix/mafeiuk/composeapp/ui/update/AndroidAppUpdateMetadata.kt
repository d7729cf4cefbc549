/*
 * Serializable description of one available update; validateAndroidAppUpdateMetadata checks these
 * fields before use.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

import kotlinx.serialization.Serializable

@Serializable
public data class AndroidAppUpdateMetadata(
    val schemaVersion: Int,
    val channel: String,
    val versionName: String,
    val versionCode: Long,
    val packageName: String,
    val downloadUrl: String,
    val sha256: String,
    val sizeBytes: Long,
)
