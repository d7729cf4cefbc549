/*
 * Checks streamed response metadata, throwing UnraidHttpStatusException for any status outside
 * 200..299, and otherwise hands the same metadata on to onConnected.
 */
package com.talmeza.shared.network.client

internal class UnraidHttpClientMetadataStatusCheck(
  private val onConnected: suspend (UnraidStreamResponseMetadata) -> Unit,
) : suspend (UnraidStreamResponseMetadata) -> Unit {
  override suspend operator fun invoke(metadata: UnraidStreamResponseMetadata) {
    if (metadata.statusCode !in 200..299) {
      throw UnraidHttpStatusException(metadata.statusCode)
    }
    onConnected(metadata)
  }
}
