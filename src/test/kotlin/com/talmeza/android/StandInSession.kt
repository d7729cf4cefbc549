package com.talmeza.android

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import com.talmeza.stubs.nas.NasStandInServer
import org.junit.rules.ExternalResource

/** Starts the stand-in NAS server in-process before a job test and stops it after. */
class StandInSession : ExternalResource() {
    lateinit var server: NasStandInServer
        private set

    /** The stand-in's address as typed into the connect form (the form's HTTP chip adds the scheme). */
    val address: String get() = server.baseUrl.removePrefix("http://")

    override fun before() {
        server = NasStandInServer.start(0)
    }

    override fun after() {
        server.stop()
    }
}

/**
 * A job test: the stand-in server, then MainActivity as the app starts it; prints the screen's tree when a test fails.
 * Subclasses carry @RunWith(RobolectricTestRunner::class).
 */
abstract class StandInJobTest {
    @get:Rule(order = 0)
    val standIn = StandInSession()

    @get:Rule(order = 1)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule(order = 3)
    val dump = compose.treeDumpOnFailure()

    /** The stand-in's live state (lock it while reading lists: the server's threads change it). */
    val state get() = standIn.server.state

    /** The app's runtime and its web UI credential bridge, as the Application holds them. */
    internal val runtime get() = (compose.activity.application as TalmeZaApplication).appHostController.runtime
    val bridge get() = (compose.activity.application as TalmeZaApplication).appHostController.webGuiCredentialPlatformBridge
}

/** Prints the screen's tree when a test fails. */
fun ComposeTestRule.treeDumpOnFailure() = object : TestWatcher() {
    override fun failed(e: Throwable, description: Description) {
        println(onRoot(useUnmergedTree = true).printToString(maxDepth = 100))
    }
}

/** Matches a node whose text (or field text), trimmed, equals [text]: resource texts carry trailing padding. */
fun hasTrimmedText(text: String): SemanticsMatcher = SemanticsMatcher("text trimmed == \"$text\"") { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } ||
        node.config.getOrNull(SemanticsProperties.EditableText)?.text?.trim() == text
}

/** Matches a node whose text contains [text]. */
fun hasTextPart(text: String): SemanticsMatcher = SemanticsMatcher("text contains \"$text\"") { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
}

/** Waits (real time: network calls run on their own threads) until a node matches. */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 20_000) {
    waitUntil(timeoutMillis) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
}

/** Waits for [text] (trimmed) on screen. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 20_000) = waitFor(hasTrimmedText(text), timeoutMillis)

/** Clicks the (merged) node showing [text] through its click action, wherever it is scrolled. */
fun ComposeTestRule.tap(text: String) {
    onAllNodes(hasTrimmedText(text) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
}

/** The text field whose placeholder is [placeholder]. */
fun ComposeTestRule.field(placeholder: String) = onNode(hasSetTextAction() and hasTextPart(placeholder))

/**
 * Adds the stand-in on the first screen (address, Continue: the app checks and saves it), then on the
 * authorize page takes "Other ways to sign in" > "Use an API key" and pastes [apiKey] on the key page.
 */
fun ComposeTestRule.submitApiKey(session: StandInSession, apiKey: String = session.server.apiKey) {
    waitForText("Connect to server")
    field("192.168.1.10 or tower.local").performTextInput(session.address)
    tap("Continue")
    waitForText("Sign in")
    useApiKey(apiKey)
}

/** On the authorize page: "Other ways to sign in" > "Use an API key", then pastes [apiKey] on the key page. */
fun ComposeTestRule.useApiKey(apiKey: String) {
    waitForText("Other ways to sign in")
    tap("Other ways to sign in")
    waitForText("Use an API key")
    tap("Use an API key")
    waitForText("Next")
    tap("Next")
    waitForText("Next")
    tap("Next")
    waitForText("Paste the key")
    field("Paste the API key here").performTextInput(apiKey)
    tap("Verify the key")
}

/** Signs in to the stand-in through the first screens and waits for the signed-in home (the stand-in's hostname). */
fun ComposeTestRule.signIn(session: StandInSession) {
    submitApiKey(session)
    waitForText(session.server.state.hostname, 30_000)
}

/** Laid out with a size: pages of the tabs not shown stay composed at zero size. */
val shown = SemanticsMatcher("shown") { it.boundsInRoot.width > 0f && it.boundsInRoot.height > 0f }

/** Matches a node whose content description, trimmed (resource texts carry padding), equals [label]. */
fun hasDescription(label: String) = SemanticsMatcher("description trimmed == \"$label\"") { node ->
    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.trim() == label }
}

/** Matches the node with semantics id [id]. */
fun withId(id: Int) = SemanticsMatcher("id == $id") { it.id == id }

/** Waits for [matcher], then clicks the first clickable node matching it, or the first matching node. */
fun ComposeTestRule.click(matcher: SemanticsMatcher) {
    waitFor(matcher)
    val clickable = onAllNodes(matcher and hasClickAction())
    val nodes = if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else onAllNodes(matcher)
    nodes[0].performSemanticsAction(SemanticsActions.OnClick)
}

/** Waits for [matcher], then clicks the innermost clickable node holding a matching node (ancestors come first in tree order). */
fun ComposeTestRule.clickInnermost(matcher: SemanticsMatcher) {
    waitFor(matcher)
    onAllNodes(hasClickAction() and (matcher or hasAnyDescendant(matcher)), useUnmergedTree = true)
        .onLast().performSemanticsAction(SemanticsActions.OnClick)
}

/** Taps the bottom tab labelled [label]. */
fun ComposeTestRule.openTab(label: String) = click(hasDescription(label) and hasClickAction())

/** Waits until no node matches. */
fun ComposeTestRule.waitGone(matcher: SemanticsMatcher, timeoutMillis: Long = 10_000) {
    waitUntil(timeoutMillis) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
}

/** Presses the page's [button], waits for [question] and presses the dialog's button of the same label. */
fun ComposeTestRule.pressAndConfirm(button: String, question: String) {
    val buttons = hasTrimmedText(button) and hasClickAction()
    waitUntil(20_000) { onAllNodes(buttons).fetchSemanticsNodes().isNotEmpty() }
    val pageButton = onAllNodes(buttons).fetchSemanticsNodes().single().id
    onNode(withId(pageButton)).performSemanticsAction(SemanticsActions.OnClick)
    waitForText(question)
    // The dialog's own button, not its title (a clickable surface may merge the title with the question).
    val dialogButtons = buttons and !hasTextPart(question)
    waitUntil(10_000) { onAllNodes(dialogButtons).fetchSemanticsNodes().any { it.id != pageButton } }
    val confirm = onAllNodes(dialogButtons).fetchSemanticsNodes().first { it.id != pageButton }.id
    onNode(withId(confirm)).performSemanticsAction(SemanticsActions.OnClick)
}
