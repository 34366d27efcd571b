package io.didomi.sdk

/**
 * A vendor of the consent notice.
 */
class Vendor
