/*
 * Throws UnraidHttpStatusException for any status outside 200..299, and otherwise calls
 * onConnected, which receives no metadata.
 */
package com.talmeza.shared.network.client

internal class UnraidHttpClientGetStreamStatusCheck(
  private val onConnected: suspend () -> Unit,
) : suspend (UnraidStreamResponseMetadata) -> Unit {
  override suspend operator fun invoke(metadata: UnraidStreamResponseMetadata) {
    if (metadata.statusCode !in 200..299) {
      throw UnraidHttpStatusException(metadata.statusCode)
    }
    onConnected()
  }
}
