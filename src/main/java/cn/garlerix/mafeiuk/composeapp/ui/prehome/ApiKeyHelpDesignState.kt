/*
 * Four API key help design states, declared as Guide, Scope, Cli, Paste.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

enum class ApiKeyHelpDesignState { Guide, Scope, Cli, Paste }
