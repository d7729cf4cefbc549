/*
 * Holds route strings and argument keys for Android-specific destinations, with builders that fill
 * the argument patterns in the same segment order.
 */
package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument

object AndroidRoutes {
    const val Login = "login"
    const val ApiKeyHelp = "api-key-help"
    const val Feedback = "feedback"
    const val VmConsoleWebVmArg: String = "vmId"
    /**
     * The web search pattern reuses this same key name, which works because each key is read
     * within its own pattern.
     */
    const val VmConsoleWebUrlArg: String = "encodedUrl"
    const val WebGuiSearchTitleArg: String = "title"
    const val WebGuiSearchUrlArg: String = "encodedUrl"
    const val ProLegalDocumentArg = "document"

    /**
     * Braced segments are placeholders that navigation fills and requireStringArg later reads by
     * key.
     */
    const val VmConsoleWebPattern: String = "vms/console-web/{$VmConsoleWebVmArg}/{$VmConsoleWebUrlArg}"
    const val WebGuiSearchResultPattern: String = "webgui/search-result/{$WebGuiSearchTitleArg}/{$WebGuiSearchUrlArg}"
    const val ProLegalPattern: String = "pro/legal/{$ProLegalDocumentArg}"

    /**
     * Values are inserted unchanged, so each must form a single path segment to match the pattern.
     */
    fun vmConsoleWebRoute(vmId: String, encodedUrl: String): String = "vms/console-web/$vmId/$encodedUrl"

    fun webGuiSearchResultRoute(title: String, encodedUrl: String): String =
        "webgui/search-result/$title/$encodedUrl"

    /**
     * The enum constant's name fills the document segment.
     */
    fun proLegalRoute(document: ProLegalDocument): String = "pro/legal/${document.name}"
}
