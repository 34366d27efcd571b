package io.didomi.sdk.user.sync.http

/**
 * The user part of a sync request.
 */
internal class RequestUser
