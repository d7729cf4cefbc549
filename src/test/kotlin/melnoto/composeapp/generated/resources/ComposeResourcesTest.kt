package melnoto.composeapp.generated.resources

import android.app.Application
import android.graphics.BitmapFactory
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceEnvironment
import org.jetbrains.compose.resources.ThemeQualifier
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The accessors' offsets and the .cvr files that build/compose-resources.py lays out agree. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeResourcesTest {
    private val english = environment(LanguageQualifier("en"), RegionQualifier("US"))
    private val chinese = environment(LanguageQualifier("zh"), RegionQualifier("CN"))

    private fun environment(language: LanguageQualifier, region: RegionQualifier) =
        ResourceEnvironment(language, region, ThemeQualifier.LIGHT, DensityQualifier.XXHDPI)

    @Before
    fun setUp() {
        // Normally set by the library's AndroidContextProvider when the manifest declares it.
        if (AndroidContextProvider.ANDROID_CONTEXT == null) {
            AndroidContextProvider.ANDROID_CONTEXT = RuntimeEnvironment.getApplication()
        }
    }

    /** name -> text of a compose strings.xml, with its escapes undone. */
    private fun texts(folder: String): Map<String, String> {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(File("src/main/composeResources/$folder/strings.xml"))
        val nodes = doc.getElementsByTagName("string")
        return (0 until nodes.length).associate { i ->
            val node = nodes.item(i)
            node.attributes.getNamedItem("name").nodeValue to
                Regex("""\\(.)""").replace(node.textContent) { m ->
                    when (val c = m.groupValues[1]) { "n" -> "\n"; "t" -> "\t"; else -> c }
                }
        }
    }

    @Test
    fun everyStringReadsItsOwnTextInEachLocale() = runBlocking {
        assertEquals("Back", getString(english, Res.string.app_bar_back).trimEnd())
        assertEquals("返回", getString(chinese, Res.string.app_bar_back).trimEnd())
        assertEquals("Terminal", getString(english, Res.string.home_terminal).trimEnd())
        for ((folder, environment) in listOf("values" to english, "values-zh-rCN" to chinese)) {
            val expected = texts(folder)
            assertEquals(Res.allStringResources.keys, expected.keys)
            for ((key, resource) in Res.allStringResources) {
                assertEquals("$folder/$key", expected.getValue(key).trimEnd(), getString(environment, resource).trimEnd())
            }
        }
    }

    @Test
    fun drawablesAndFontAreReadThroughTheLibrary() = runBlocking {
        val bytes = getDrawableResourceBytes(english, Res.drawable.ic_nav_terminal)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(48, bitmap.width)
        for (resource in Res.allDrawableResources.values) {
            val png = getDrawableResourceBytes(english, resource)
            assertTrue(png.size > 8 && png[1] == 'P'.code.toByte() && png[2] == 'N'.code.toByte())
        }
        val font = getFontResourceBytes(english, Res.font.noto_sans_mono)
        assertEquals(listOf<Byte>(0, 1, 0, 0), font.take(4))
    }
}
