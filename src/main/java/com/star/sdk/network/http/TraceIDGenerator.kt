package com.star.sdk.network.http

import java.util.UUID

object TraceIDGenerator {

    /** A new random id (32 hex digits) on each call. */
    fun generateTraceID(): String = UUID.randomUUID().toString().replace("-", "")

}
