/*
 * Address operation kinds; only STRATEGY changes when a SAVED result notifies.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

enum class ServerAddressOperation { VERIFY, CONNECT, SAVE, REMOVE, STRATEGY }
