/*
 * Calls onConnected for any response, ignoring the metadata and never checking its status code.
 */
package com.talmeza.shared.network.client

internal class UnraidHttpClientUncheckedConnect(
  private val onConnected: suspend () -> Unit,
) : suspend (UnraidStreamResponseMetadata) -> Unit {
  override suspend operator fun invoke(metadata: UnraidStreamResponseMetadata) {
    onConnected()
  }
}
