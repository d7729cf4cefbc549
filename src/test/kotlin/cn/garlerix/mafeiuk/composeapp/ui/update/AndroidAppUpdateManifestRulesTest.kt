package cn.garlerix.mafeiuk.composeapp.ui.update

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.nio.file.Files

/**
 * The update job's rules: a manifest is offered only when well formed, for this app and of a newer
 * version code; the downloaded package is taken only from the update directory itself.
 * (Fetching from the fixed manifest URL, DownloadManager and the package installer are not run here.)
 */
class AndroidAppUpdateManifestRulesTest {
    private val manifest = """
        {"schemaVersion":1,"channel":"debug","versionName":"1.4.0","versionCode":42,
         "packageName":"com.talmeza.android","downloadUrl":"https://download.example/app-1.4.0.apk",
         "sha256":"${"ab".repeat(32)}","sizeBytes":1048576,"releaseNotes":"ignored"}
    """.trimIndent()

    @Test
    fun aManifestIsOfferedOnlyWhenWellFormedForThisAppAndNewer() {
        val metadata = Json { ignoreUnknownKeys = true }.decodeFromString(AndroidAppUpdateMetadata.serializer(), manifest)
        assertEquals(42L, metadata.versionCode)
        assertEquals(AndroidAppUpdateMetadataValidation.VALID, validateAndroidAppUpdateMetadata(metadata, "com.talmeza.android"))
        assertEquals(AndroidAppUpdateMetadataValidation.PACKAGE_MISMATCH, validateAndroidAppUpdateMetadata(metadata, "com.other.app"))
        assertEquals(
            AndroidAppUpdateMetadataValidation.INVALID,
            validateAndroidAppUpdateMetadata(metadata.copy(downloadUrl = "http://download.example/app.apk"), "com.talmeza.android"),
        )
        assertEquals(AndroidAppUpdateMetadataValidation.INVALID, validateAndroidAppUpdateMetadata(metadata.copy(sha256 = "abc"), "com.talmeza.android"))
        assertTrue(isNewerAndroidAppUpdate(41L, metadata))
        assertFalse(isNewerAndroidAppUpdate(42L, metadata))
    }

    @Test
    fun theDownloadedPackageIsTakenOnlyFromTheUpdateDirectory() {
        val directory = Files.createTempDirectory("app-updates").toFile()
        val destination = File(directory, "com.talmeza.android-42.apk").apply { writeText("apk") }
        val elsewhere = File(Files.createTempDirectory("other").toFile(), "com.talmeza.android-42.apk").apply { writeText("apk") }
        assertEquals(destination.canonicalFile, resolveAndroidAppUpdateDownloadFile(destination, destination.toURI().toString()))
        assertEquals(destination.canonicalFile, resolveAndroidAppUpdateDownloadFile(destination, null))
        assertNull(resolveAndroidAppUpdateDownloadFile(destination, elsewhere.toURI().toString()))
        assertNull(resolveAndroidAppUpdateDownloadFile(destination, "content://downloads/my_downloads/7"))
        assertNull(resolveAndroidAppUpdateDownloadFile(File(directory, "missing.apk"), null))
    }
}
