/*
 * Collects date and time parts one at a time and turns them into a Ktor GMTDate when build is
 * called.
 */
package date

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month

internal class GmtDateBuilder {
    private var minutes: Int? = null
    private var hours: Int? = null
    private var dayOfMonth: Int? = null
    lateinit var month: Month
    private var year: Int? = null
    private var seconds: Int? = null

    fun setDayOfMonth(dayOfMonth: Int?) {
        this.dayOfMonth = dayOfMonth
    }

    fun setHours(hours: Int?) {
        this.hours = hours
    }

    fun setMinutes(minutes: Int?) {
        this.minutes = minutes
    }

    fun setSeconds(seconds: Int?) {
        this.seconds = seconds
    }

    fun setYear(year: Int?) {
        this.year = year
    }

    /**
     * Every part must be set first: a null seconds, minutes, hours, day or year throws
     * NullPointerException at its !!, and a month that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    fun build(): GMTDate {
        return GMTDate(seconds!!, minutes!!, hours!!, dayOfMonth!!, month, year!!)
    }

}
