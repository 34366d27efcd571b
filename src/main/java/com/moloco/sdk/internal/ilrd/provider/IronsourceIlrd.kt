/*
 * Turns Unity LevelPlay impression callbacks into events for the ILRD pipeline. start registers a
 * listener with LevelPlay and sets the state to Ready, or to Error if registration throws.
 * Afterwards, each impression is converted into an IlrdRequest.LevelPlayImpression and emitted on
 * events through the supplied coroutine scope.
 */
package com.moloco.sdk.internal.ilrd.provider

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.moloco.sdk.IlrdRequest
import com.moloco.sdk.internal.ilrd.IlrdProvider
import com.moloco.sdk.internal.ilrd.IlrdState
import com.moloco.sdk.internal.ilrd.model.MediationNetwork
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Unity LevelPlay ILRD provider. */
@StabilityInferred(parameters = 0)
class IronsourceIlrd(
    private val context: Context,
    private val scope: CoroutineScope,
) : IlrdProvider {

    override val network: MediationNetwork = MediationNetwork.LEVELPLAY

    private val mutableState = MutableStateFlow<IlrdState>(IlrdState.Idle)
    override val state: StateFlow<IlrdState> by lazy { mutableState.asStateFlow() }

    /**
     * No replay or buffer is configured, so impressions emitted while nobody collects events are
     * lost, and emit suspends until current subscribers take each value.
     */
    private val mutableEvents = MutableSharedFlow<IlrdProvider.Event>()
    override val events: SharedFlow<IlrdProvider.Event> by lazy { mutableEvents.asSharedFlow() }

    fun createCallback(): LevelPlayImpressionDataListener {
        return object : LevelPlayImpressionDataListener {
            override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
                // Once the scope is cancelled, impressions are ignored instead of being converted
                // and handed to a launch that would not run.
                if (!scope.isActive) {
                    return
                }
                // Convert before launching so the emitted event is built on the callback thread
                val event = convertImpression(impressionData)
                scope.launch { mutableEvents.emit(event) }
            }
        }
    }

    private fun registerListener(): Result<Unit> {
        // runCatching turns any exception from LevelPlay registration into a failed Result, so
        // start returns the error instead of throwing.
        return runCatching { LevelPlay.addImpressionDataListener(createCallback()) }
    }

    /**
     * Synchronized so concurrent start calls register and update the state one after another.
     */
    @Synchronized
    override fun start(): Result<Unit> {
        // On failure the throwable's toString becomes the Error message. The state is set to Ready
        // only when the listener was added.
        return registerListener().onFailure { err ->
            mutableState.value = IlrdState.Error(err.toString())
        }.onSuccess {
            mutableState.value = IlrdState.Ready
        }
    }

    fun convertImpression(impressionData: LevelPlayImpressionData): IlrdProvider.Event.Impression {
        val impression = IlrdRequest.LevelPlayImpression.newBuilder().apply {
            // Each field is set only when non-null, inside its own runCatching, so a getter or
            // setter that throws leaves just that field unset and the rest of the impression is
            // still built.
            runCatching { impressionData.auctionId?.let { setAuctionId(it) } }
            runCatching { impressionData.adFormat?.let { setAdFormat(it) } }
            runCatching { impressionData.adNetwork?.let { setAdNetwork(it) } }
            runCatching { impressionData.instanceName?.let { setInstanceName(it) } }
            runCatching { impressionData.instanceId?.let { setInstanceId(it) } }
            runCatching { impressionData.country?.let { setCountry(it) } }
            runCatching { impressionData.placement?.let { setPlacement(it) } }
            runCatching { impressionData.revenue?.let { setRevenue(it.toDouble()) } }
            runCatching { impressionData.precision?.let { setPrecision(it) } }
            runCatching { impressionData.ab?.let { setAb(it) } }
            runCatching { impressionData.segmentName?.let { setSegmentName(it) } }
            runCatching { impressionData.encryptedCPM?.let { setEncryptedCpm(it) } }
            runCatching { impressionData.creativeId?.let { setCreativeId(it) } }
        }.build()
        return IlrdProvider.Event.Impression(impression)
    }
}
