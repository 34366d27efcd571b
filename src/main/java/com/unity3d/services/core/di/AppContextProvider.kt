/*
 * Supplies the application context by reading it from ClientProperties on every call instead of
 * keeping its own copy.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties

/**
 * Provider for the application context.
 */
internal object AppContextProvider : () -> Context {
    override fun invoke(): Context {
        return ClientProperties.getApplicationContext()
    }
}
