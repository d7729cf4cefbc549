package cn.garlerix.mafeiuk.composeapp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.talmeza.android.ManifestProvidersRule
import com.talmeza.android.TalmeZaApplication
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaFeiUkAppTest {
    @get:Rule(order = 0)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun composesTheFirstScreenWithTheApplicationsRuntime() {
        val controller = ApplicationProvider.getApplicationContext<TalmeZaApplication>().appHostController
        compose.setContent { MaFeiUkApp(controller) {} }
        compose.waitForIdle()
        compose.onNodeWithText("Connect to server", substring = true).assertIsDisplayed()
        // No address yet: the first step cannot go on.
        compose.onNodeWithText("Continue", substring = true).assertIsNotEnabled()
    }
}
