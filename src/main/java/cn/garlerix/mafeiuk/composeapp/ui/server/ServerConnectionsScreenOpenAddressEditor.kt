/*
 * Wraps openEditor as a function value taking an optional address, so screen code can open the
 * editor with the controller and seven state holders bound up front.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.runtime.MutableState

import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController

import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.usecase.AddressCheckStatus

/**
 * Holds the MutableState objects themselves rather than their values, so each call reads and
 * writes their current contents.
 */
internal class ServerConnectionsScreenOpenAddressEditor(
    private val controller: ServerAddressController,
    private val editingUrl: MutableState<String?>,
    private val url: MutableState<String>,
    private val label: MutableState<String>,
    private val trust: MutableState<Boolean>,
    private val editorStatus: MutableState<AddressCheckStatus?>,
    private val replacementKey: MutableState<String>,
    private val showEditor: MutableState<Boolean>,
) : (ServerConnectionAddress?) -> Unit {
    /**
     * The address, possibly null, is passed unchanged as the last argument.
     */
    override fun invoke(address: ServerConnectionAddress?) = openEditor(
        controller,
        editingUrl,
        url,
        label,
        trust,
        editorStatus,
        replacementKey,
        showEditor,
        address,
    )
}
