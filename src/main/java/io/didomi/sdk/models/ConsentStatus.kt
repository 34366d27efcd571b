package io.didomi.sdk.models

/**
 * The consent status of one group (purposes or vendors, by consent or legitimate interest).
 */
class ConsentStatus
