/*
 * Creates AndroidGetSharedDataTimestamps with no registry lookups. As a singleton object it needs
 * no constructor arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

/**
 * Provider for shared data timestamps.
 */
internal object SharedDataTimestampsProvider: () -> GetSharedDataTimestamps {
    override fun invoke(): GetSharedDataTimestamps {
        return AndroidGetSharedDataTimestamps()
    }
}
