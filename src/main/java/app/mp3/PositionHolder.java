/*
 * Holds a single mutable long position in a public field.
 */
package app.mp3;

public final class PositionHolder {

  public long position;

}
