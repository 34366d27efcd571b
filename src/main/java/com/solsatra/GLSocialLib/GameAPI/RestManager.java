/*
 * Sends an authenticated HTTP POST to a service URL and passes the result to native code. getRest
 * stores the token and runs a restWorker query on the caller's thread. restWorker waits briefly
 * for a token, posts with an OAuth Authorization header, reads the whole body as UTF-8 and reports
 * back through the RestManagerListener callbacks, which RestManager implements itself. Every
 * failure path ends in onRestError, which logs the error and tells native code the call did not
 * complete; a successful body goes to onRestResponse.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;
import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.solsatra.android.ANMP.GloftDYHM.R;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

public class RestManager implements RestManagerListener {
	  private static final String TAG = "RestManager";
	  
	  public static final String SIMPLE_SCOPE = "https://www.googleapis.com/auth/games" + " " + "https://www.googleapis.com/auth/plus.login";

	    /**
	     * Number of passes in the token wait loop in RunQuery; with the 200 ms sleep, this caps
	     * the wait at about 2 seconds.
	     */
	    private static final int RETRY_COUNT = 10;

	    private static final int IO_BUFFER_SIZE = 4 * 1024;

	    /**
	     * Evaluated when the class loads, so GameAPIAndroidGLSocialLib.s_instance must already
	     * hold a game activity before RestManager is first used.
	     */
	    private static final String CLIENT_ID =  GameAPIAndroidGLSocialLib.s_instance.getGameActivity().getString(R.string.P1) + ".apps.googleusercontent.com";

	    private String authToken = null;
	    private Activity mContext;
	    private AccountManager mManager;

	    public RestManager(Activity context) {
	        mContext = context;
	    }

	    /**
	     * The account argument is used directly as the OAuth token. The query runs synchronously,
	     * so the caller's thread is blocked through the token wait and the network request.
	     */
	    public void getRest(String service, String account) {
	    	authToken = account;
	    	restWorker task = new restWorker(this);
	    	task.RunQuery(service);
	    }
	    
	    @Override
	    public void onRestError(String error) {
	      ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:" + error);	    	
	      GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Rest Error:" + error);
	    }

	    @Override
	    public void onRestResponse(String response){
	    	GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(response, false, null);
	    }
	    
	    
	    class restWorker {


	        private RestManagerListener mDelegate;

	        public restWorker(RestManagerListener delegate) {
	            mDelegate = delegate;
	        }


		private void RunQuery(String service) {
			try {

	                    int retries = RETRY_COUNT;
	                    // Each pass sleeps 200 ms; if the sleep is interrupted, the exception is
	                    // printed and the loop keeps counting down.
	                    while (authToken == null && retries > 0) {
					ConsoleAndroidGLSocialLib
					.Log_Verbose("A valid OAuth token is required"
							+ ", waiting and retrying " + retries
							+ " more times...");
					retries--;
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	                    }

	                    if (authToken == null) {
	                    	mDelegate.onRestError("No auth token available");
	                    	return;
	                    }

				ConsoleAndroidGLSocialLib.Log_Verbose("Access token available");

	                    AndroidHttpClient httpClient = AndroidHttpClient
	                            .newInstance("Android");
	                    try {
	                    HttpPost request = new HttpPost(service);
	                    request
	    					.setHeader("Authorization",
	    							"OAuth "
	    									+ authToken);
	                    
	                    HttpResponse response = httpClient.execute(request);
	                    StatusLine status = response.getStatusLine();
					// Any status other than 200 is treated as an error. For example, a 404 is
					// logged and reported, and the body is never read.
					if (status != null && status.getStatusCode() != 200) {
	                        ConsoleAndroidGLSocialLib.Log_Minor_Error("Error "
	                                + status
						+ " when requesting person data from "
	                                + request.getURI().toString());
					// A 401 means the token was rejected, so it is invalidated with the auth
					// library before the error is reported, which stops the same cached token
					// being handed out again.
					if (status.getStatusCode() == 401) {
	    					GoogleAuthUtil.invalidateToken(mContext,
	    							authToken);
	                    }
	                            mDelegate
	                            .onRestError("Error "
	                                    + status
	    							+ " when requesting person data from "
	                                    + request.getURI().toString());
	                            return;
					}
	                    HttpEntity responseEntity = response.getEntity();

					InputStream requestContent = responseEntity.getContent();
					ByteArrayOutputStream requestData = new ByteArrayOutputStream();

					// Copies the body in 4 KB chunks until read returns -1, so the whole response
					// is held in memory before it is decoded.
					byte[] byteBuffer = new byte[IO_BUFFER_SIZE];
					while (true) {
						int readBytes = requestContent.read(byteBuffer);
						if (readBytes == -1) {
							break;
						}
						requestData.write(byteBuffer, 0, readBytes);
					}

	                    String res = new String(requestData.toByteArray(),
	                            "UTF-8");
					ConsoleAndroidGLSocialLib.Log_Debug("Response: " + res);
	                    mDelegate.onRestResponse(res);
	                    } finally {
	                        httpClient.close();
	                    }
	                } catch (IOException e) {
	                    e.printStackTrace();
	                    mDelegate.onRestError("Something went wrong");
	                }			
		}
	    }

}
