/*
 * Singleton factory that hands out a new InMemoryTokenStorage on each invoke, with no registry
 * dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage

internal object InMemoryTokenStorageFactory : () -> TokenStorage {
    override fun invoke(): TokenStorage = InMemoryTokenStorage()
}
