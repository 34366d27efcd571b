/*
 * Holds a default compression constant of -1 and converts date parts to epoch milliseconds in the
 * default time zone.
 */
package okio.internal;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class _ZlibJvmKt {

    private static final int DEFAULT_COMPRESSION;
    public static final int getDEFAULT_COMPRESSION() {
        return DEFAULT_COMPRESSION;
    }

    public static final long datePartsToEpochMillis(
            int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.MILLISECOND, 0);
        // Month is 1-based here and shifted for Calendar's 0-based months; milliseconds were
        // zeroed just before.
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime().getTime();
    }
    static {
        DEFAULT_COMPRESSION = -1;
    }
}
