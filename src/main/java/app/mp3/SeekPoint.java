/*
 * Immutable pair of a microsecond time and a position, compared by both values, with START at zero
 * for each.
 */
package app.mp3;

public final class SeekPoint {

  public static final SeekPoint START = new SeekPoint(/* timeUs= */ 0, /* position= */ 0);

  public final long timeUs;

  public final long position;

  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SeekPoint other = (SeekPoint) obj;
    return timeUs == other.timeUs && position == other.position;
  }

  @Override
  public int hashCode() {
    // Casting each long to int keeps only its low 32 bits, so points that differ only in high bits
    // share a hash.
    int result = (int) timeUs;
    result = 31 * result + (int) position;
    return result;
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs + ", position=" + position + "]";
  }

}
