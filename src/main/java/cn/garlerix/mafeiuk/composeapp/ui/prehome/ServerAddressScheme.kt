/*
 * Pairs each of the two URL schemes with its literal prefix text.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

enum class ServerAddressScheme(val prefix: String) {
    Http("http://"),
    Https("https://"),
}
