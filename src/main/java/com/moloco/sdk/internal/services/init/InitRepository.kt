package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import com.moloco.sdk.Init
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.scheduling.Schedulers

/**
 * Represents a repository responsible for managing initialization-related data.
 * This repository handles operations such as fetching, persisting, and reading SDK Init() responses.
 *
 * Instances are created with a [SharedPreferences] instance.
 *
 * This interface outlines the following key responsibilities and operations:
 *
 * - Fetching the initial SDK data.
 * - Persisting a [Init.SDKInitResponse] under a [CacheKey].
 * - Reading the cached [Init.SDKInitResponse] for a [CacheKey].
 */
internal interface InitRepository {
    /**
     * Fetches the initial SDK data required for further operations.
     */
    suspend fun fetchInit(): Any

    /**
     * Persists a given [Init.SDKInitResponse] to a local data source.
     */
    suspend fun persistInitResponse(storageKey: CacheKey, sdkEvent: MetricsRecorder, response: Init.SDKInitResponse): Any

    /**
     * Reads previously cached [Init.SDKInitResponse] data from a local data source.
     */
    suspend fun readCachedInit(storageKey: CacheKey, sdkEvent: MetricsRecorder): Any

    /**
     * Runs initialization for the given [CacheKey].
     */
    suspend fun init(storageKey: CacheKey, sdkEvent: MetricsRecorder): Any

    /**
     * Default factory for [InitRepository].
     */
    companion object {
        /**
         * Creates an instance of [InitRepository].
         *
         * @param sharedPreferences the SharedPreferences instance to be used for persisting data.
         * @return an instance of [InitRepository].
         */
        fun createRepository(
            sharedPreferences: SharedPreferences
        ): InitRepository {
            // Every repository built here runs on the io scheduler from the shared Schedulers
            // instance. Callers choose only the SharedPreferences; using another scheduler means
            // constructing InitRepositoryImpl directly. The given SharedPreferences is the store
            // used for persisted init responses, so repositories created with the same instance
            // work against the same stored data.
            return InitRepositoryImpl(
                sharedPreferences = sharedPreferences,
                ioScheduler = Schedulers.getInstance().io
            )
        }
    }
}
