/*
 * Runs a request synchronously, or through d with a d_2 callback; cancellable.
 */
package okhttp3;

public interface c_2 extends Cloneable {

  Response execute();

  void d(d_2 responseCallback);
  void cancel();
  boolean isCanceled();

  interface a_2 {
    c_2 a(Request request);
  }
}
