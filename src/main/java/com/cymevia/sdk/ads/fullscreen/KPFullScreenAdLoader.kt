package com.cymevia.sdk.ads.fullscreen

import android.app.Activity
import com.cymevia.sdk.KPError
import com.cymevia.sdk.ads.KPAdCallback
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap

/**
 * This class uses to load the fullscreen type ad. The ad callbacks are notified to the app via [KPAdCallback].
 *
 */
internal abstract class KPFullScreenAdLoader {

	/**
	 * Contains the ad instances supplied by the loader. The instance is uniquely identified with the id
	 */
	private var adInstances: ConcurrentHashMap<String, WeakReference<KPFullScreenAd>> = ConcurrentHashMap()

	/**
	 * Log tag, the simple name of the concrete loader class
	 */
	protected var TAG: String = this::class.java.simpleName

	/**
	 * This method is used to generate the new instance of [KPFullScreenAd]
	 */
	@Throws
	protected abstract fun getNewAdInstance(activity: Activity, instanceId: String, rtbResponse: String): KPFullScreenAd

	/**
	 * This method is used to load the new instance of [KPFullScreenAd] with all internal callbacks
	 */
	private fun loadNewAdInstance(activity: Activity, instanceId: String, rtbResponse: String, callback: KPAdCallback<KPFullScreenAd>) {
		val adInstance = getNewAdInstance(activity, instanceId, rtbResponse)
		// Listeners are set before load() so no load result is missed.
		setInternalListeners(adInstance, callback)
		// Held weakly, so once the app drops the ad, get() returns null and the next load for this
		// id builds a new one.
		adInstances[instanceId] = WeakReference(adInstance)
		adInstance.load()
	}

	private fun removeAdInstance(instanceId: String) {
        adInstances.remove(instanceId)?.get()?.destroy() //Remove the ad instance from the list
    }


	private fun setInternalListeners(
		adInstance: KPFullScreenAd,
		callback: KPAdCallback<KPFullScreenAd>,
		isprevious: Boolean = false
	): List<FullScreenAdManager.IOnInterstitialEventListener>? {
		//Set the ad instance internal ad listener; returns the listeners that were set before
		val previousCallbacks = adInstance.setInternalFullScreenEventListener(object : FullScreenAdManager.IOnInterstitialEventListener {
			override fun onLoaded() {
				callback.onAdLoaded(adInstance)
			}

			override fun onFailedToLoad(error: KPError) {
				callback.onAdFailedToLoad(error)
			}

			override fun onShowed() {
				callback.onAdShowed(adInstance)
			}

			override fun onClicked() {
				callback.onAdClicked(adInstance)
			}

			override fun onClosed() {
				callback.onAdClosed(adInstance)
			}
		}, isprevious)

		//Rewarded event listener
		if (adInstance.isRewarded) {
			adInstance.setRewardedEventListener(object : FullScreenAdManager.IOnRewardedEventListener {
				override fun onRewarded() {
					callback.onAdRewarded(adInstance)
				}
			})
		}
		return previousCallbacks
	}

	fun clearActivitySession(contextId: Int) {
		// Removing entries while iterating ConcurrentHashMap keys does not throw.
		adInstances.keys.forEach { id ->
			adInstances[id]?.get()?.let { instance ->
				if (contextId == instance.contextId) {
					removeAdInstance(instance.instanceId)
				}
			}
		}
	}

	/**
	 * Load the fullscreen ad
	 * @param activity provide a valid activity context
	 * @param instanceId provide a unique Id that is associated with this particular ad instance
	 * @param rtbResponse pass the rtb reponse to load this particular advertisement
	 * @param callback callbacks from the SDK after each lifecycle event
	 */
	@Synchronized
	protected fun loadFullScreenAd(
		activity: Activity,
		instanceId: String,
		rtbResponse: String,
		callback: KPAdCallback<KPFullScreenAd>
	) {
		val adInstance = adInstances[instanceId]?.get()
		if (adInstance == null || adInstance.isClosed) { //Instance is not available OR closed
			removeAdInstance(instanceId)
			loadNewAdInstance(activity, instanceId, rtbResponse, callback)
		} else if (adInstance.isLoading) {
			// Passing true returns the listeners set before; each earlier caller is told a newer
			// request replaced it, and the new callback is attached to the pending load.
			val listeners = setInternalListeners(adInstance, callback, true)
			listeners?.forEach { listener ->
				listener.onFailedToLoad(KPError(KPError.Type.newerLoadRequest))
			}
		} else if (adInstance.isLoaded) {
			setInternalListeners(adInstance, callback)
			callback.onAdLoaded(adInstance)
		} else if (adInstance.isShowing) { //This instance is already showing
			// Dropped from the map without destroy(), so the ad on screen keeps running while a
			// new instance takes over this id.
			adInstances.remove(instanceId) //Remove the existing instance since it's already showing
			loadNewAdInstance(activity, instanceId, rtbResponse, callback)
		} else {
			// Reached when the instance is not closed, loading, loaded or showing.
			callback.onAdFailedToLoad(KPError(KPError.Type.instanceAlreadyLoading))
		}
	}

	fun resetSession() {
		// Tracked instances are released without destroy().
		adInstances = ConcurrentHashMap()
	}

	companion object {
		@Throws(NoSuchAlgorithmException::class)
		fun generateInstanceIdFromString(key: String): String {
			val bytes = MessageDigest
				.getInstance("SHA-256")
				.digest(key.toByteArray())
			// The 32-byte digest becomes 64 lowercase hex characters; byte -1 formats as "ff", 10
			// as "0a".
			return bytes.joinToString("") {
				"%02x".format(it)
			}
		}
	}
}
