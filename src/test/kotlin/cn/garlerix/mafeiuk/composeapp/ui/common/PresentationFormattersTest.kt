package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.ui.test.junit4.createComposeRule
import com.talmeza.android.ManifestProvidersRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PresentationFormattersTest {
    @get:Rule(order = 0)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /** The numbers the compact capacities of [kilobytes] show, without their units. */
    private fun compactNumbers(vararg kilobytes: String): List<String> {
        var texts = emptyList<String>()
        compose.setContent { texts = kilobytes.map { formatCompactCapacity(it, "?") } }
        compose.waitForIdle()
        return texts.map { text -> text.takeWhile { it.isDigit() || it == '.' } }
    }

    @Test
    fun aWholeCompactCapacityKeepsItsIntegerZeros() {
        // 100 KB, 200 MB (204800 KB) and 1000 MB: a whole value of 100 or more has no fraction to trim.
        // A fraction still loses its trailing zeros: 1.5 MB.
        assertEquals(listOf("100", "200", "1000", "1.5"), compactNumbers("100", "204800", "1024000", "1536"))
    }
}
