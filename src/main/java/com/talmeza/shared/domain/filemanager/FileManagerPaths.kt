/*
 * Keeps file-manager paths inside /mnt and /boot. normalize turns input into a canonical
 * slash-separated path, or null when the input is rejected. parent and child build on normalize,
 * so every path they return has passed the same checks.
 */
package com.talmeza.shared.domain.filemanager

object FileManagerPaths {
    const val MOUNT_ROOT = "/mnt"
    const val BOOT_ROOT = "/boot"
    const val USER_ROOT = "/mnt/user"

    fun normalize(value: String): String? {
        val trimmed = value.trim().replace('\\', '/')
        if (trimmed.isEmpty() || !trimmed.startsWith('/')) return null
        val parts = trimmed.split('/').filter { it.isNotEmpty() }
        if (parts.isEmpty()) return null
        // Dot segments and NUL are rejected rather than resolved, so "/mnt/a/../b" yields null,
        // not "/mnt/b".
        if (parts.any { it == "." || it == ".." || '\u0000' in it }) return null
        if (parts.first() !in setOf("mnt", "boot")) return null
        val normalized = "/" + parts.joinToString("/")
        return normalized.takeIf { isAllowed(it) }
    }

    fun isAllowed(value: String): Boolean =
        value == MOUNT_ROOT ||
            value.startsWith("/mnt/") ||
            value == BOOT_ROOT ||
            value.startsWith("/boot/")

    fun parent(value: String): String? {
        val normalized = normalize(value) ?: return null
        if (normalized == MOUNT_ROOT || normalized == BOOT_ROOT) return null
        // For "/mnt/user/x" this gives "/mnt/user". The two roots already returned null above, so
        // the result never leaves /mnt or /boot.
        return normalized.substringBeforeLast('/').takeIf { it.isNotEmpty() }
    }

    fun child(parent: String, name: String): String? {
        val normalizedParent = normalize(parent) ?: return null
        val trimmedName = name.trim()
        if (trimmedName.isEmpty() || trimmedName == "." || trimmedName == ".." || '/' in trimmedName || '\\' in trimmedName || '\u0000' in trimmedName) {
            return null
        }
        return normalize("$normalizedParent/$trimmedName")
    }
}
