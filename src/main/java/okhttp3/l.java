/*
 * Interceptor that returns a Response from a chain exposing its request and call.
 */
package okhttp3;

public interface l {
  Response intercept(a_2 chain);

  interface a_2 {
    Request request();

    Response a(Request request);

    c_2 call();
  }
}
