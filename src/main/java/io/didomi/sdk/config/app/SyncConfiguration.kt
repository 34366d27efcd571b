package io.didomi.sdk.config.app

/**
 * The sync settings of the app configuration.
 */
class SyncConfiguration
