/*
 * Static ConnectivityManager queries. They check whether the active network is validated with
 * internet access, check whether it is a VPN, and build a numeric connection type from all
 * networks.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class CheckNetworkConnection {

	public static boolean CheckInternet(Context context) {

		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkCapabilities netCapabilities = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());

		// No active network gives null capabilities and so false. Both VALIDATED and INTERNET are
		// required.
		return (netCapabilities != null && netCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
				&& netCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
	}

	public static boolean CheckVPN(Context context)
	{
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkCapabilities netCapabilities = connMgr.getNetworkCapabilities(connMgr.getActiveNetwork());
		return netCapabilities != null && netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}


	/**
	 * Returns 0 with no networks, 1 for Wi-Fi, 2 for cellular and 3 for Ethernet, or 4 if no
	 * network matched. Ethernet overrides Wi-Fi, and Wi-Fi overrides cellular. A network with null
	 * capabilities resets the value to 0, but later networks can raise it again. An active VPN
	 * adds 5; for example, Wi-Fi plus cellular behind a VPN gives 1 + 5 = 6.
	 */
	public static int DetectConnectionType(Context context) {

		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		Network[] networks = connMgr.getAllNetworks();

		if (networks.length == 0) return 0;

		int connectionType = 4;

		NetworkCapabilities netCapabilities;

		for (Network network : networks) {

			netCapabilities = connMgr.getNetworkCapabilities(network);

			if (netCapabilities == null) {
				connectionType = 0;
			}
			else {

				// Wi-Fi direct links, marked by the WIFI_P2P capability, are not counted as Wi-Fi.
				if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
						&& !netCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)) {
					if (connectionType != 3) {
						connectionType = 1;
					}

				}

				if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
					if (connectionType != 1 && connectionType != 3) {
						connectionType = 2;
					}
				}

				if (netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
					connectionType = 3;
				}
			}
		}

		if (CheckVPN(context)) {
			connectionType += 5;
		}

		return connectionType;
	}
}
