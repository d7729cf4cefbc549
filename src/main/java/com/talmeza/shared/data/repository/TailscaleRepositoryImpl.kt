package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.tailscale.TailscaleSettings

private fun Boolean.toFlag(): String = if (this) "1" else "0"

private fun TailscaleSettings.editableValues(): TailscaleSettings =
    copy(
        wireguardPort = wireguardPort?.takeIf { it != 0 },
        hasPendingChanges = false,
        isEditable = true
    )
