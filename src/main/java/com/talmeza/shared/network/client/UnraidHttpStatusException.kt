package com.talmeza.shared.network.client

/** HTTP failure carrying only its status code. */
class UnraidHttpStatusException(val statusCode: Int) : Exception("Unexpected HTTP status $statusCode")
