/*
 * Extension helpers that add minutes to a Calendar, format dates and times with locale-aware
 * patterns, and pick a relative label for a Calendar. The day-range checks step a fresh
 * Calendar.getInstance() forward one day at a time and compare day, month and year.
 */
package io.dortatia.connect.utils

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import cgc.citylink.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Calendar.addMinutes(minutes: Int): Date {
    this.add(Calendar.MINUTE, minutes)
    return this.time
}

fun Date.formatNumericDate(context: Context): String = DateUtils.formatDateTime(
        context,
        this.time,
        DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE)

fun Calendar.formatTime(): String = this.time.formatShortTime()

fun Date.formatShortTime(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(this)

/**
 * isNow and isToday must come before the week test, which today would also pass. Past dates, even
 * yesterday, match no day-range test and fall through to the dd MMM form.
 */
fun Calendar.formatRelativeDate(resources: Resources): String = when {
    isNow(this) -> resources.getString(R.string.now)
    isToday(this) -> this.formatTime()
    this.isWithinNextWeek() -> "${this.formatCalendarWithPattern("E")}, ${this.formatTime()}"
    else -> "${this.formatCalendarWithPattern("dd MMM")}, ${this.formatTime()}"
}

fun Calendar.formatIso8601(): String {
    // Locale.ENGLISH keeps the digits independent of the device locale. The time is rendered in
    // the default time zone, not the Calendar's own.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH)
    return sdf.format(time)
}

fun Calendar.formatCalendarWithPattern(pattern: String): String = this.time.formatDateWithPattern(pattern)

fun Date.formatDateWithPattern(pattern: String): String {
    val locale = Locale.getDefault()
    // Turns a skeleton such as dd MMM into the locale's preferred field order and punctuation.
    val formatPattern = android.text.format.DateFormat.getBestDateTimePattern(locale, pattern)
    val formatter = SimpleDateFormat(formatPattern, locale)
    return formatter.format(this)
}

// True if the calendar falls on today or one of the following [days] days
fun isWithinNextDays(calendar: Calendar, days: Int): Boolean {
    return (0..days).any {
        val dayOfTheWeek = Calendar.getInstance()
        dayOfTheWeek.add(Calendar.DAY_OF_MONTH, it)
        isSameDay(dayOfTheWeek, calendar)
    }
}

fun isNow(calendar: Calendar): Boolean {
    val today = Calendar.getInstance()
    // Matches on date, hour and minute only, so seconds are ignored.
    return isSameDay(today, calendar) && isSameTime(today, calendar)
}

fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
    val dayOfTheMonth = calendar1.get(Calendar.DAY_OF_MONTH)
    val month = calendar1.get(Calendar.MONTH)
    val year = calendar1.get(Calendar.YEAR)
    return (calendar2.get(Calendar.DAY_OF_MONTH) == dayOfTheMonth && calendar2.get(Calendar.MONTH) == month && calendar2.get(Calendar.YEAR) == year)
}

fun isSameTime(calendar1: Calendar, calendar2: Calendar): Boolean {
    val minutes = calendar1.get(Calendar.MINUTE)
    val hour = calendar1.get(Calendar.HOUR_OF_DAY)
    return (calendar2.get(Calendar.MINUTE) == minutes && calendar2.get(Calendar.HOUR_OF_DAY) == hour)
}

/**
 * Offsets 0 through 6 are checked, so today plus the next six days count, seven days in all.
 */
private fun Calendar.isWithinNextWeek(): Boolean = isWithinNextDays(this, 6)

fun isToday(calendar: Calendar): Boolean = isWithinNextDays(calendar, 0)

fun isTomorrow(calendar: Calendar): Boolean = isWithinNextDays(calendar, 1)

// Rounds to the nearest full minute
fun Date.roundToNextMinute(): Date = Calendar.getInstance().apply {
    time = this@roundToNextMinute
    // Adding 30 seconds and then zeroing the seconds rounds half up: 10:15:40 becomes 10:16:00,
    // while 10:15:20 becomes 10:15:00.
    add(Calendar.SECOND, 30)
    set(Calendar.SECOND, 0)
}.time
