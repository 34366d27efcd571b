package com.moloco.sdk.internal

/**
 * A media cache tier (disk or memory), as MediaCacheProvider hands them out.
 */
interface MediaCache
