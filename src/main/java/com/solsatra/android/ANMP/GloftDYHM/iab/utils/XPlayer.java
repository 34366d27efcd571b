/*
 * Static holder for player identity, credentials, error state and the shared HTTP object. The
 * setters overwrite the user fields in place, and the UMP and error-code getters return "ERROR"
 * for a missing string. Error codes map to message resource ids through the errors table.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab.utils;

public final class XPlayer 
{	
	
	
	static Device device;
	public static String userName, ggiId, userToken;
	public static long timeStamp;

	public static String lastErrorCodeString;
	public static String umpMo1;
	public static String umpMo2;
	private static String pendingMessage;
	private static int lastErrorCode;
	public static Error[] errors = new Error[0];

	public static String lastErrorMessage = "";

	protected static HTTP http;
	
	public static Device getDevice()
	{
		return device;
	}


	public static String playerId;
	public static void setLastErrorMessage(int errorCode) { lastErrorCode = errorCode; }
	/**
	 * Scans errors in order for the stored code. When nothing matches, which is always the case
	 * while errors is empty, a fixed fallback resource id is returned.
	 */
	public static int getLastErrorMessageId()
	{
		for (int i = 0; i < errors.length; i++) {
			if (lastErrorCode == errors[i].errorCode) {
				return errors[i].messageId;
			}
		}
		return 2131492955;
	}

	public static int getLastErrorCode(){
		return lastErrorCode;
	}

	/**
	 * Pairs a server error code with a string resource id. The fields are private, but XPlayer can
	 * read them as the enclosing class.
	 */
	public static class Error
	{
		private int messageId;
		private int errorCode;
	}
	

	public static String getUMPMO1()
	{
		return umpMo1 != null ? umpMo1 : "ERROR";
	}
	public static String getUMPMO2()
	{
		return umpMo2 != null ? umpMo2 : "ERROR";
	}
	public static String getLastErrorCodeString()
	{
		return lastErrorCodeString != null ? lastErrorCodeString : "ERROR";
	}
	
	public static void setGGIUID(String id, String user)
	{
		
		userName =  user;
				
		
		ggiId = id;	
	}
	
	public static void setGGIUID(String id, String user, String token)
	{
		 
		userName =  user;
		
		
		ggiId = id;
		
		userToken = token;
	}
	
	/**
	 * Works like the three-argument setGGIUID, except that ggiId is set to a fixed value instead
	 * of one supplied by the caller.
	 */
	public static void setUserCreds( String user, String token)
	{
		 
		userName =  user;
		
		
		ggiId = "60353";
		
		userToken = token;
	}
	/**
	 * ConnectionTimer.run uses this object to close the connection and set its timeout flags.
	 */
	public static HTTP getWHTTP() {
		return http;
	}

	public static String getLastErrorMessage()
	{

		String errorString = "";
		return errorString;
	
	}
	
}
