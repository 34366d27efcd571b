/*
 * Pairs a numeric response code with a message: code 0 is success, 7 is cancelled, and every other
 * code counts as failure.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

public class GMPResult {
	String message; 
	int code;
	
	public GMPResult(int code, String message) {
		this.code = code;
		// A null or blank message is replaced by the code's extra data; otherwise that data is
		// appended in parentheses after the message.
		if(message == null || message.trim().length() == 0)
		{
			this.message = GMPUtils.getInstance().getExtraData(code);	
		}
		else
		{
			this.message = message + " (response: " + GMPUtils.getInstance().getExtraData(code) + ")";
		}
	}
	
	public String getMessage () {
		return this.message;
	}
	
	public boolean isFailure () {
		return !isSuccess();
	}
	
	public boolean isCancelled() {
		return code == 7;
	}
	
	public boolean isSuccess () {
		return code == 0;
	}
	
	@Override
	public String toString() {
		return "GMPResult: " + getMessage();
	}
}
