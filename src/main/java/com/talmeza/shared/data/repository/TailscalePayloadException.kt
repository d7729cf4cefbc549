/*
 * An IllegalStateException with a fixed message for an invalid Tailscale plugin payload.
 */
package com.talmeza.shared.data.repository

private class TailscalePayloadException : IllegalStateException("Tailscale plugin payload is invalid.")
