package io.didomi.sdk.resources

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateHelper {

    /**
     * Retrieve the current date.
     *
     * @return current date.
     */
    @JvmStatic
    val currentDate: Date
        get() = Calendar.getInstance().time

    /**
     * Check if the provided date is in the past.
     *
     * @return true if the date is before the current time.
     */
    @JvmStatic
    fun isDateInThePast(date: Date?): Boolean {
        // A null date counts as not in the past.
        return date != null && date.time < timestamp
    }

    /**
     * Converts the date into a ISO String.
     *
     * @param date to be converted
     * @return the date as a string.
     */
    @JvmStatic
    fun toISOString(date: Date?): String? {
        return date?.let { getDateFormatForISOString().format(date) }
    }

    /**
     * Converts an ISO string into a date instance.
     *
     * @param dateString to be converted
     * @return the date
     */
    @JvmStatic
    fun fromISOString(dateString: String?): Date? {
        if (dateString != null) {
            try {
                val dateFormat = getDateFormatForISOString()
                return dateFormat.parse(dateString)
            } catch (exception: ParseException) {
                // Fall through
            }
        }

        return null
    }

    /**
     * Get the date format to be used when generating ISO format strings. Please
     * use this method every time you need to format dates instead of redeclaring the format.
     * This method will return a date format that is not thread safe after the format and parse
     * methods.
     *
     * @return the date format.
     */
    @JvmStatic
    fun getDateFormatForISOString(): SimpleDateFormat {
        // A new instance is built on every call because SimpleDateFormat is not thread safe. 'Z'
        // is a literal, so parsing rejects milliseconds or numeric offsets.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat
    }

    /**
     * Retrieve the current timestamp for the current time.
     *
     * @return the timestamp value (in ms).
     */
    @JvmStatic
    val timestamp: Long
        get() = Calendar.getInstance().timeInMillis

    /**
     * Retrieve the GMT timestamp for the provided time.
     *
     * @return the GMT timestamp as a String.
     */
    @JvmStatic
    fun getGMTTimestamp(timestampInMillis: Long): String {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT")
        // The pattern has no zone field, so "GMT" is appended by hand after formatting in the GMT
        // zone.
        return "${format.format(timestampInMillis)} GMT"
    }

    /**
     * Retrieve the number of days between today and the provided date.
     *
     */
    @JvmStatic
    fun getNumberOfDaysBetweenTodayAndDate(date: Date): Int {
        // Integer division truncates, so 47 hours gives 1 day. Future dates give zero or a
        // negative count.
        return ((timestamp - date.time) / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * Retrieve the number of seconds between now and the provided date.
     *
     */
    @JvmStatic
    fun getNumberOfSecondsBetweenNowAndDate(date: Date): Int {
        return ((timestamp - date.time) / 1000).toInt()
    }

    private fun buildDurationLabel(languagesHelper: LanguagesHelper, duration: Long): String {
        // The duration is in seconds. 31536000 is 365 days, and any remainder is split into 30-day
        // months.
        var years = (duration / 31536000).toInt()
        val remainingSeconds = (duration % 31536000).toInt()

        // Exact number of years
        if (remainingSeconds == 0 && years > 0) {
            return buildTwoUnitsDurationLabel(languagesHelper, years.toLong(), "year", 0L, null, 0L, null)
        }
        val remaining = remainingSeconds.toLong()
        // When we have over 360 days, round up to the next year
        if (remaining > 31104000) {
            years++
            return buildTwoUnitsDurationLabel(languagesHelper, years.toLong(), "year", 0L, null, 0L, null)
        }
        // 12 months of 30 days are counted as one more year
        var months = remaining % 31536000 / 2592000
        // This is reached only when the remainder is exactly 360 days, since larger remainders
        // returned above.
        if (months == 12L) {
            years++
            months = 0L
        }
        val days = remaining % 2592000 / 86400
        // If we have years, show years with months or days
        if (years > 0) {
            return buildTwoUnitsDurationLabel(languagesHelper, years.toLong(), "year", months, "month", days, "day")
        }
        val hours = remaining % 86400 / 3600
        if (months > 0L) {
            return buildTwoUnitsDurationLabel(languagesHelper, months, "month", days, "day", hours, "hour")
        }
        val minutes = remainingSeconds % 3600 / 60
        // Only the two largest units are kept. For example, 90061 seconds is 1 day, 1 hour, 1
        // minute and 1 second, shown as day and hour.
        if (days > 0L) {
            return buildTwoUnitsDurationLabel(languagesHelper, days, "day", hours, "hour", minutes.toLong(), "minute")
        }
        val seconds = remainingSeconds % 60
        if (hours > 0L) {
            return buildTwoUnitsDurationLabel(languagesHelper, hours, "hour", minutes.toLong(), "minute", seconds.toLong(), "second")
        }
        // Under 1 hour, show minutes and seconds or only the seconds
        return if (minutes > 0) {
            buildTwoUnitsDurationLabel(languagesHelper, minutes.toLong(), "minute", seconds.toLong(), "second", 0L, null)
        } else {
            // A duration of 0 reaches this line and uses the plural seconds label with 0.
            getDurationLabel(languagesHelper, seconds.toLong(), "second")
        }
    }

    /**
     * Build the label of the first unit, composed with the label of the first following unit
     * that has a value.
     */
    private fun buildTwoUnitsDurationLabel(
        languagesHelper: LanguagesHelper,
        firstValue: Long,
        firstUnit: String,
        secondValue: Long,
        secondUnit: String?,
        thirdValue: Long,
        thirdUnit: String?
    ): String {
        val firstLabel = getDurationLabel(languagesHelper, firstValue, firstUnit)
        // The third unit is used only when the second is zero. For example, 1 year, 0 months and 5
        // days shows years and days.
        if (secondValue > 0L) {
            return getDurationLabel(languagesHelper, firstLabel, getDurationLabel(languagesHelper, secondValue, secondUnit))
        }
        if (thirdValue > 0L) {
            return getDurationLabel(languagesHelper, firstLabel, getDurationLabel(languagesHelper, thirdValue, thirdUnit))
        }
        return firstLabel
    }

    private fun getDurationLabel(
        languagesHelper: LanguagesHelper,
        label1: String,
        label2: String
    ): String {
        return languagesHelper.getTranslation("composed_duration", StringTransformation.NONE,
            mapOf("{unit1}" to label1, "{unit2}" to label2))
    }

    /**
     * Get the label of a duration in the given unit, or a label built from the best fitting
     * units when no unit is provided.
     */
    @JvmStatic
    @JvmOverloads
    fun getDurationLabel(
        languagesHelper: LanguagesHelper,
        duration: Long,
        unit: String? = null,
        formatNumber: Boolean = false
    ): String {
        if (unit == null) {
            return buildDurationLabel(languagesHelper, duration)
        }
        // Exactly 1 uses the "<unit>_singular" key without {nb}. Every other value uses
        // "<unit>_plural".
        if (duration == 1L) {
            return languagesHelper.getTranslation(String.format("%s_singular", unit))
        }
        val value = if (formatNumber) {
            // Digits are grouped for the selected language, so 3600 becomes "3,600" in English.
            NumberFormat.getNumberInstance(languagesHelper.getLocale()).format(duration)
        } else {
            duration.toString()
        }
        return languagesHelper.getTranslation(String.format("%s_plural", unit), StringTransformation.NONE,
            mapOf("{nb}" to value))
    }

    @JvmStatic
    fun getDurationLabelWithSecondsIfNeeded(languagesHelper: LanguagesHelper, duration: Long): String {
        val durationLabel: String = getDurationLabel(languagesHelper, duration)
        var result = durationLabel
        // Below 60 seconds the label is already in seconds, so the suffix would only repeat it.
        if(duration >= 60) {
            result += " (" + getDurationLabel(languagesHelper, duration, "second", true) + ")"
        }
        return result
    }

}
