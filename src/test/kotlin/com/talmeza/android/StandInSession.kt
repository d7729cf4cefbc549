package com.talmeza.android

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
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
