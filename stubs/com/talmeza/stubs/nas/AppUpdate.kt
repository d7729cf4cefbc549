// Stand-in NAS server: the app's own update feed, a manifest (update.json) in the shape the app's
// updater reads and the package file it names.
package com.talmeza.stubs.nas

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest

/** The release offered to the app; [manifestReads] and [downloads] count the requests it got. */
class AppRelease(
    var packageName: String = "cn.garlerix.raidmate.dev",
    var versionName: String = "1.1.0",
    var versionCode: Long = 13,
    var bytes: ByteArray = "stand-in package $packageName $versionName".toByteArray(),
) {
    var manifestReads = 0
    var downloads = 0
    val fileName: String get() = "$packageName-$versionCode.apk"
    val sha256: String get() = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}

/**
 * GET /app-update/update.json and GET /app-update/{file}. The manifest names the package with an
 * https address on the stand-in's host, as the app accepts only https downloads; the stand-in itself
 * serves plain http, so whoever downloads in its place (a test's download service) asks the same path
 * over http.
 */
internal fun Routing.installAppUpdate(state: NasState, baseUrl: () -> String) {
    get("/app-update/update.json") {
        val manifest = synchronized(state) {
            val release = state.appRelease
            release.manifestReads++
            buildJsonObject {
                put("schemaVersion", 1)
                put("channel", "debug")
                put("versionName", release.versionName)
                put("versionCode", release.versionCode)
                put("packageName", release.packageName)
                put("downloadUrl", baseUrl().replaceFirst("http://", "https://") + "/app-update/" + release.fileName)
                put("sha256", release.sha256)
                put("sizeBytes", release.bytes.size.toLong())
            }
        }
        call.respondText(manifest.toString(), ContentType.Application.Json)
    }
    get("/app-update/{file}") {
        val bytes = synchronized(state) {
            state.appRelease.takeIf { it.fileName == call.parameters["file"] }?.also { it.downloads++ }?.bytes
        } ?: run { call.respondText("Not found", status = HttpStatusCode.NotFound); return@get }
        call.respondBytes(bytes, ContentType("application", "vnd.android.package-archive"))
    }
}
