package com.cymevia.general.utils

import android.content.Context
import java.util.UUID

object Utils {
    private var sessionId: String? = null

    /**
     * A random id made on the first call and kept for the life of the process, so that every
     * request of one app session carries the same id.
     */
    @JvmStatic
    @Synchronized
    fun getSessionId(context: Context): String {
        return sessionId ?: UUID.randomUUID().toString().also { sessionId = it }
    }
}
