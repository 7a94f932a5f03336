/*
 * Date and countdown helpers built on the device's default time zone and Calendar. Epoch values
 * passed in and returned are in seconds, not milliseconds. The countdown helpers format "now" in
 * the same pattern as the finish date and reparse it before taking the difference, so precision
 * below the pattern is dropped. Most helpers also print intermediate values to standard output.
 */
package com.dorterio.app.util

import android.text.format.Time
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

object DateUtils {

    /**
     * Parses `yyyy-MM-dd` as local midnight and returns epoch seconds as text. With a UTC default
     * zone, "1970-01-02" gives "86400". Returns "" when parsing fails.
     */
    fun getDateToTimestamp(dates: String): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = dateFormat.parse(dates)
            val timestamp = date.time / 1000
            timestamp.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun getTimestampToDate(timeStamp: Long): String {
        // Input is in seconds and is scaled to milliseconds for Date. Returns "xx" if formatting
        // throws.
        val timestamp = timeStamp * 1000
        return try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val netDate = Date(timestamp)
            sdf.format(netDate)
        } catch (e: Exception) {
            "xx"
        }
    }

    /**
     * Same as getTimestampToDate, except that the year has two digits.
     */
    fun getTimestampToDateV2(timeStamp: Long): String {
        val timestamp = timeStamp * 1000
        return try {
            val sdf = SimpleDateFormat("dd/MM/yy")
            val netDate = Date(timestamp)
            sdf.format(netDate)
        } catch (e: Exception) {
            "xx"
        }
    }


    fun getTodayAndTime(): String {
        val today = Time(Time.getCurrentTimezone())
        today.setToNow()
        // Time.month counts from 0, so it is shifted to 1–12. Day and month are not zero-padded,
        // and %k gives a 24-hour hour padded with a space.
        val m = today.month + 1
        return today.monthDay.toString() + "/" + m + "/" + today.year + " " + today.format("%k:%M:%S")
    }

    fun getTodayAndTimeChangeFormat(): String {

        val inputFormat = "dd/MM/yyyy HH:mm:ss"
        val format = SimpleDateFormat(inputFormat)

        val calendar = Calendar.getInstance()

        println("time => " + format.format(calendar.time))

        return format.format(calendar.time)
    }

    fun getHour(): String {
        // Reparses the string from getTodayAndTime with the legacy Date(String) parser, then
        // formats it as a 12-hour time with an AM/PM marker.
        val time = Date(getTodayAndTime())
        val simpFormat = SimpleDateFormat("hh:mm a")
        val formatedTime = simpFormat.format(time)
        return formatedTime
    }

    fun getHours(): String {
        val time = Date(getTodayAndTime())
        val simpFormat = SimpleDateFormat("hh:mm a", Locale.US);
        var formatedTime = simpFormat.format(time)
        val cal = Calendar.getInstance()
        cal.time = time
        // nextInt(11) adds between 0 and 10 minutes, so repeated calls can return different times.
        cal.add(Calendar.MINUTE, Random().nextInt(11))
        val newTime = cal.time
        formatedTime = simpFormat.format(newTime)
        return formatedTime
    }

    fun getToday(): String {
        val today = Time(Time.getCurrentTimezone())
        today.setToNow()
        val m = today.month + 1
        return today.monthDay.toString() + "/" + m + "/" + today.year
    }

    fun getTodayInt(): Int {
        val sdf = Calendar.getInstance()
        return sdf.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Day of month for yesterday. On the first of a month, this is the last day of the previous
     * month, such as 30 or 31.
     */
    fun getYesterdayInt(): Int {
        val dateFormat = SimpleDateFormat("dd")
        val cal2 = Calendar.getInstance()
        cal2.add(Calendar.DATE, -1)
        return dateFormat.format(cal2.time).toInt()
    }

    fun getYesterday(): String {
        val cal2 = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        cal2.add(Calendar.DAY_OF_YEAR, -1)
        return dateFormat.format(cal2.time)
    }

    /**
     * Number of days in the current month, from 28 to 31.
     */
    fun getMonthMaxDays(): Int {
        val cal = Calendar.getInstance()
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Returns amount − 1 entries and is empty when amount ≤ 1. Position 1 and position 9 hold 0 as
     * placeholders, and position 2 is today. Every other position moves the calendar back one day,
     * so amount = 5 gives [0, today, yesterday, two days ago]. Placeholders do not move the
     * calendar, so position 10 follows on from position 8.
     */
    fun lastDayAmount(amount: Int): List<Int> {
        val cal2 = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd")
        val dateList = ArrayList<Int>()
        for (i in 1 until amount) {
            if (i == 2) {
                dateList.add(getTodayInt())
                val a = dateFormat.format(cal2.time)
                println(a)
            } else if (i == 1) {
                dateList.add(0)
            } else if (i == 9) {
                dateList.add(0)
            } else {
                cal2.add(Calendar.DAY_OF_YEAR, -1)
                dateList.add(dateFormat.format(cal2.time).toInt())
                val a = dateFormat.format(cal2.time)
                println(a)
            }
        }
        return dateList
    }

    /**
     * Same layout as lastDayAmount, with "" placeholders and full `dd/MM/yyyy` dates. Adding 0
     * days at position 2 leaves the calendar at today.
     */
    fun lastDateAmount(amount: Int): List<String> {
        val cal2 = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        val dateList = ArrayList<String>()
        for (i in 1 until amount) {
            if (i == 2) {
                cal2.add(Calendar.DAY_OF_YEAR, 0)
                dateList.add(dateFormat.format(cal2.time))
                val a = dateFormat.format(cal2.time)
                println(a)
            } else if (i == 1) {
                dateList.add("")
            } else if (i == 9) {
                dateList.add("")
            } else {
                cal2.add(Calendar.DAY_OF_YEAR, -1)
                dateList.add(dateFormat.format(cal2.time))
                val a = dateFormat.format(cal2.time)
                println(a)
            }
        }

        return dateList
    }

    /**
     * Returns amount − 1 days of the month, starting tomorrow and wrapping across month ends.
     */
    fun nextDayAmount(amount: Int): List<Int> {
        val cal2 = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("dd")
        val dateList = ArrayList<Int>()
        for (i in 1 until amount) {

            cal2.add(Calendar.DAY_OF_YEAR, 1)
            dateList.add(dateFormat.format(cal2.time).toInt())
            val a = dateFormat.format(cal2.time)
            println(a)
        }
        return dateList
    }

    /**
     * Convert remainingTime
     *
     * @param finishDate remainingTime    yyyy-MM-dd HH:mm:ss
     * @return String
     */

    fun remainingTime(finishDate: String): String? {
        // Returns null if finishDate does not match the pattern. Seconds are truncated, so 90
        // minutes and 30 seconds ahead gives "1:30:00". Parts are not zero-padded.
        var outputStr: String? = null
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val newDate = Calendar.getInstance()
            val current_date = sdf.format(newDate.time)

            val date1 = sdf.parse(current_date)
            val date2 = sdf.parse(finishDate)
            outputStr = printDifference(date1, date2)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return outputStr
    }

    fun remainingDate(finishDate: String): String? {
        var outputStr: String? = null
        // With day-only dates, the difference is always whole days. A finish two days away gives
        // "48:0:00".
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        try {
            val newDate = Calendar.getInstance()
            val current_date = sdf.format(newDate.time)

            val date1 = sdf.parse(current_date)
            val date2 = sdf.parse(finishDate)
            outputStr = printDifference(date1, date2)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return outputStr
    }


    fun remainingDayAndTime(finishDate: String): List<String> {
        // Stays an empty list if parsing fails. Otherwise it holds [days, hours, minutes,
        // seconds].
        var outputStr: MutableList<String> = ArrayList()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val newDate = Calendar.getInstance()
            val current_date = sdf.format(newDate.time)

            val date1 = sdf.parse(current_date)
            val date2 = sdf.parse(finishDate)
            outputStr = printDifferenceDayAndDate(date1, date2)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return outputStr
    }

    private fun printDifferenceDayAndDate(startDate: Date, endDate: Date): MutableList<String> {

        //milliseconds
        var different = endDate.time - startDate.time
        println("startDate : $startDate")
        println("endDate : $endDate")
        println("different : $different")

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        // Each unit is taken by division, and the remainder carries to the next unit. For example,
        // 90 061 000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        val elapsedDays = different / daysInMilli
        different %= daysInMilli

        val elapsedHours = different / hoursInMilli
        different %= hoursInMilli

        val elapsedMinutes = different / minutesInMilli
        different %= minutesInMilli

        val elapsedSeconds = different / secondsInMilli

        System.out.printf(
            "%d days, %d hours, %d minutes, %d seconds%n",
            elapsedDays,
            elapsedHours, elapsedMinutes, elapsedSeconds
        )

        val timeHoursList = mutableListOf<String>()

        // a negative part means the finish date has passed
        return if (elapsedHours.toString().contains("-") || elapsedDays.toString()
                .contains("-") || elapsedMinutes.toString().contains("-") || elapsedSeconds.toString().contains("-")
        ) {
            // All four parts become "0" so callers still receive four entries.
            timeHoursList.add("0"); timeHoursList.add("0"); timeHoursList.add("0"); timeHoursList.add(
            "0"
        )

            timeHoursList
        } else {
            timeHoursList.add(elapsedDays.toString())
            timeHoursList.add(elapsedHours.toString())
            timeHoursList.add(elapsedMinutes.toString())
            timeHoursList.add(elapsedSeconds.toString())

            timeHoursList
        }
    }

    private fun printDifference(startDate: Date, endDate: Date): String {

        var different = endDate.time - startDate.time
        println("startDate : $startDate")
        println("endDate : $endDate")
        println("different : $different")

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60

        // total hours, not limited to a single day
        val elapsedHours = different / hoursInMilli
        different %= hoursInMilli

        // Integer division truncates toward zero. A finish 30 minutes past gives 0 hours and −30
        // minutes, and the minutes check then yields "00:00:00".
        val elapsedMinutes = different / minutesInMilli
        different %= minutesInMilli

        return if (elapsedHours.toString().contains("-") || elapsedMinutes.toString()
                .contains("-")
        ) {
            "00:00:00"
        } else {
            StringBuilder("$elapsedHours:$elapsedMinutes").append(":00").toString()
        }
    }
}
