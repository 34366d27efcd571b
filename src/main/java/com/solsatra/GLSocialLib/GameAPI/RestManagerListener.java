package com.solsatra.GLSocialLib.GameAPI;

/**
 * Receives the outcome of a RestManager query: the response body, or an error message.
 */
public interface RestManagerListener {
	void onRestError(String error);

	void onRestResponse(String response);
}
