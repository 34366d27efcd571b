/*
 * Reports the app's install referrer to native code through NativeUpdateInstallReferrer. It
 * prefers a value saved in shared preferences and otherwise queries the Play install referrer
 * service. A lookup opens a client connection held in a static field, and the result arrives
 * asynchronously in the setup callback. That callback extracts and saves the referrer, closes the
 * connection and passes it to native code, or passes an empty string on failure.
 */
package com.solsatra.olplatform;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.net.URI;

public class OLPInstallReferrer {

	static final String REFERRER_KEY     = "referrer";
	static final String REQUIRE_SEND_REFERRER = "rsend_referrer";
	static InstallReferrerClient s_referrerClient;

	/**
	 * With tryGetWithClient false, the service is never queried; native code gets an empty string
	 * unless a saved referrer mentioning utm_source exists.
	 */
	public static void GetInstallReferrer(boolean tryGetWithClient) {
		String sendReferrer = OLPJNIUtils.ReadSharedPreference(REFERRER_KEY, REQUIRE_SEND_REFERRER, "");
		if (sendReferrer != "" && sendReferrer.contains("utm_source")) {
			NativeUpdateInstallReferrer(sendReferrer);
			return;
		}
		
		if (!tryGetWithClient) {
			NativeUpdateInstallReferrer("");
			return;
		}
		try {
			SetReferrer();
		} catch (Exception e) {
			NativeUpdateInstallReferrer("");
		}
	}

	/**
	 * Returns the text after the first "referrer=" in the URI's query. If that fails or is empty,
	 * it returns the whole string when it mentions utm_source, else empty; for example, query
	 * "referrer=utm_source=x" gives "utm_source=x".
	 */
	private static String GetReferrerFromURL(String referrerUrl) {
		if (referrerUrl == null) {
			return "";
		}

		String referrer = "";
		try {
			// A null query or one without "referrer=" throws here and is caught, leaving referrer
			// empty.
			referrer = new URI(referrerUrl).getQuery().split("referrer=")[1];
		} catch (Exception ignored) {
		}
		if (referrer.equals("") && (referrerUrl.contains("utm_source") || referrerUrl.indexOf("utm_source") > -1)) {
			referrer = referrerUrl;
		}
		return referrer;
	}
	
	private static void SetReferrer() {
		s_referrerClient = InstallReferrerClient.newBuilder(OLPJNIUtils.GetApplicationContext()).build();
		s_referrerClient.startConnection(new InstallReferrerStateListener() {
			@Override
			public void onInstallReferrerSetupFinished(int responseCode) {
				String referrer = "";
				switch (responseCode) {
					case InstallReferrerClient.InstallReferrerResponse.OK:
						ReferrerDetails response;
						try {
							response = s_referrerClient.getInstallReferrer();
						} catch (RemoteException e) {
							closeConnection();
							NativeUpdateInstallReferrer("");
							return;
						}
						if (response == null){
							closeConnection();
							NativeUpdateInstallReferrer("");
							return;
						}
						referrer = GetReferrerFromURL(response.getInstallReferrer());
						// Saving an empty string overwrites any earlier saved referrer, so a later
						// GetInstallReferrer call will not short-circuit on it.
						if (referrer == null || referrer == "") {
							OLPJNIUtils.SavePreferenceString(REFERRER_KEY, REQUIRE_SEND_REFERRER, "");
							referrer = "";
						} else {
							OLPJNIUtils.SavePreferenceString(REFERRER_KEY, REQUIRE_SEND_REFERRER, referrer);
						}
						// Every response path closes the connection.
						closeConnection();
						NativeUpdateInstallReferrer(referrer);
						break;
					case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
						closeConnection();
						NativeUpdateInstallReferrer("");
						break;
					case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
					default:
						closeConnection();
						NativeUpdateInstallReferrer("");
						break;
				}
			}

			@Override
			public void onInstallReferrerServiceDisconnected() {
			}
		});
	}
	/**
	 * Swallows any exception from endConnection so the native update that follows still runs.
	 */
	private static void closeConnection() {
		try {
			s_referrerClient.endConnection();
		} catch (Exception ex){

		}
	}
	public static native void NativeUpdateInstallReferrer(String t_referrer);
}
