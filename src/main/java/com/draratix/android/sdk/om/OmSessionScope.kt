/*
 * Holds the partner and the current ad session for one session. It acts as the given coroutine
 * scope by delegation, so coroutines can be launched on it directly.
 */
package com.draratix.android.sdk.om

import com.draratix.android.sdk.network.NetworkController
import com.iab.omid.library.jungroup.adsession.Partner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The OpenMeasurement scope for a session.
 */
class OmSessionScope(
    val omPartner: Partner,
    networkController: NetworkController,
    private val coroutineScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher
) : CoroutineScope by coroutineScope {

    /**
     * Starts as null and is assigned from outside this class.
     */
    var session: OpenMeasurementJsAdSession? = null
}
