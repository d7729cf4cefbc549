/*
 * Six authorization design states, with Retry and Failed kept as separate values.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

enum class AuthorizeDesignState { Confirm, Opening, Processing, Retry, Failed, Success }
