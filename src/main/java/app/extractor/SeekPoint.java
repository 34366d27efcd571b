/*
 * Immutable pairing of a media time in microseconds with a byte position; START marks time 0 at
 * position 0.
 */
package app.extractor;

public final class SeekPoint {

    public static final SeekPoint START = new SeekPoint(0, 0);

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
        if (obj == null || SeekPoint.class != obj.getClass()) {
            return false;
        }
        return timeUs == ((SeekPoint) obj).timeUs
                && position == ((SeekPoint) obj).position;
    }

    @Override
    public int hashCode() {
        // Both longs are truncated to int, and equal points always hash alike. Example: timeUs 2
        // and position 5 give 67.
        return ((int) timeUs * 31) + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
