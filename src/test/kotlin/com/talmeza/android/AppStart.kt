package com.talmeza.android

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.core.view.drawToBitmap
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of CI): starts TalmeZaApplication, then MainActivity, under
 * Robolectric, prints the first screen's text and, where the machine's native graphics load, writes
 * a picture of it to target/screens/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule(order = 0)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun printFirstScreen() {
        compose.waitForIdle()
        val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        val texts = mutableListOf<String>()
        fun collect(node: androidx.compose.ui.semantics.SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text.trimEnd() }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) texts += it.text }
            node.children.forEach(::collect)
        }
        collect(root)
        println("---- first screen ----")
        texts.forEach(::println)
        println("----------------------")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pictureOfFirstScreen() {
        compose.waitForIdle()
        val file = File("target/screens/first-screen.png").absoluteFile
        file.parentFile.mkdirs()
        val bitmap = compose.activity.window.decorView.drawToBitmap()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: $file")
    }
}
