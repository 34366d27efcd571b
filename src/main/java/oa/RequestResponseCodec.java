/*
 * Declares one HTTP exchange: writing request headers and body, flushing and finishing the
 * request, reading response headers and length, opening the body, and cancelling.
 */
package oa;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.x_2;
import okio.z_2;

public interface RequestResponseCodec {
  x_2 createRequestBody(Request request, long contentLength);
  void writeRequestHeaders(Request request);

  void flushRequest();

  void finishRequest();
  Response.Builder readResponseHeaders(boolean expectContinue);
  long reportedContentLength(Response response);
  z_2 openResponseBody(Response response);
  void cancel();
  RealConnection getConnection();
}
