package com.talmeza.shared.data.dockercompose

internal object DockerComposeTerminalTargetParser {
    fun parseBootstrap(
        body: String,
        baseUrl: String,
    ): DockerComposeTerminalBootstrap? {
        // The body must resolve to the same origin as baseUrl, or no bootstrap is produced.
        val normalizedTarget = body.asVerifiedSameOriginUrl(baseUrl) ?: return null
        // A ttyd path is tried first, so a target matching both forms becomes Direct.
        normalizedTarget.asTtydPathOrNull()?.let { return DockerComposeTerminalBootstrap.Direct(it) }
        normalizedTarget.asWrapperPathOrNull()?.let { return DockerComposeTerminalBootstrap.Wrapper(it) }
        return null
    }

    fun parseWrapper(
        body: String,
        baseUrl: String,
    ): String? = IFRAME_TAG_REGEX.findAll(body)
        .mapNotNull { match ->
            val tag = match.value
            val id = tag.attribute("id")
            // Only the iframe whose id is "ttyd-frame", in any case, counts; the first one with a
            // verified ttyd source wins.
            if (id?.equals("ttyd-frame", ignoreCase = true) != true) {
                null
            } else {
                tag.attribute("src")
            }
        }
        .mapNotNull { source -> source.asVerifiedSameOriginUrl(baseUrl)?.asTtydPathOrNull() }
        .firstOrNull()
}
