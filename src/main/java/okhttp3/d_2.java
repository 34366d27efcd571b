/*
 * Callback for a c_2 call, given either an IOException or a Response.
 */
package okhttp3;

import java.io.IOException;

public interface d_2 {
  void onFailure(c_2 call, IOException e);

  void onResponse(c_2 call, Response response);
}
