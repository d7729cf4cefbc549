/*
 * Pairs a server address scheme with an address string as one value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.prehome.ServerAddressScheme

internal data class ParsedServerAddressInput(
    val scheme: ServerAddressScheme,
    val address: String,
)
