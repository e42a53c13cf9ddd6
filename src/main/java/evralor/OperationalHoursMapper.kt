/*
 * Turns a list of service regions into the operating-hours card for the first region in the list.
 * buildViewModel reads the region's first upcoming period to choose a running or out-of-hours
 * title, colour and interval line. It then lists up to three later periods through
 * buildUpcomingHours. A region with no periods goes to buildOutOfHoursModel instead. Text comes
 * from string resources, and dates go through the shared date-formatting helpers.
 */
package evralor

import android.app.Application
import android.content.res.Resources
import android.util.Log

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import cgc.citylink.R

import io.dortatia.connect.data.regions.BaseRegionsMapper
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.regions.UpcomingOperatingPeriod
import io.dortatia.connect.mainScreen.features.operationalHours.model.NextOperationalHoursModel
import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel
import io.dortatia.connect.utils.formatDateWithPattern
import io.dortatia.connect.utils.formatNumericDate
import io.dortatia.connect.utils.formatShortTime

import java.util.Date

/**
 * The mapper keeps no state besides the application and resources, so one instance can map any
 * number of region lists. The running check reads the clock again on every mapping.
 */
class OperationalHoursMapper(private val application : Application, private val resources : Resources): BaseRegionsMapper<OperationalHoursModel> {

    // Lists at most three periods following the current one
    private fun buildUpcomingHours(periods: List<UpcomingOperatingPeriod>): List<NextOperationalHoursModel>{
        val listOfNextOperatingHours = mutableListOf<NextOperationalHoursModel>()
        // This is a var so that the cap below can shrink the loop bound without touching the list
        // itself.
        var listSize = periods.size
        // Capping at 4 limits the loop to indices 1..3, so 6 periods give three entries, while 0
        // or 1 periods give an empty list.
        if ( listSize >=4) listSize=4
        // Index 0 is skipped because buildViewModel shows that period in the header.
        for ( i in 1 until listSize){
            periods[i].let {
                // Under standard date patterns, "E" gives the short weekday name. The header lines
                // use "EEEE", the full name.
                val day  = it.start.formatDateWithPattern("E")
                val date = it.start.formatNumericDate(application)
                val start = it.start.formatShortTime()
                val stop = it.finish.formatShortTime()
                // For example, a Monday period from 08:00 to 12:00 gives a date line of the
                // weekday and numeric date, and a time line of "08:00 - 12:00". The exact form
                // depends on the format helpers.
                val nextIntervalDate = "$day ($date)"
                val nextIntervalTime = "$start - $stop"
                listOfNextOperatingHours.add(NextOperationalHoursModel(nextIntervalDate,nextIntervalTime))
            }
        }
        return listOfNextOperatingHours
    }

    /**
     * Only the end moment is shown, as "day (date) | time", and passed as the single format
     * argument of messageId.
     */
    private fun formatUntil(date: Date, @StringRes messageId: Int): String{
        val day  = date.formatDateWithPattern("EEEE")
        val dateNumeric = date.formatNumericDate(application)
        val time = date.formatShortTime()
        val dateAndTime = "$day ($dateNumeric) | $time"
        // messageId must have exactly one string placeholder. For example, a finish on Friday at
        // 18:00 fills it with "Friday (numeric date) | 18:00".
        return resources.getString(messageId, dateAndTime)
    }

    /**
     * Day and date come from start only, so a period that ends on a later day shows its finish
     * time under the start's day.
     */
    private fun formatInterval(start: Date, finish: Date, @StringRes messageId: Int): String{
        val day  = start.formatDateWithPattern("EEEE")
        val dateNumeric = start.formatNumericDate(application)
        val startTime = start.formatShortTime()
        val finishTime = finish.formatShortTime()
        val dateAndTime = "$day ($dateNumeric) | $startTime - $finishTime"
        return resources.getString(messageId, dateAndTime)
    }

    /**
     * The range is half-open: running at exactly start, but no longer running at exactly finish.
     * It reads the clock on each call.
     */
    private fun isRunning(operatingPeriod: UpcomingOperatingPeriod): Boolean{
        val startTime = operatingPeriod.start.time
        val stopTime = operatingPeriod.finish.time
        // This uses wall-clock time, so changing the device clock changes which branch
        // buildViewModel takes.
        val currentTime = System.currentTimeMillis()
        return (startTime <= currentTime && currentTime < stopTime)
    }

    private fun buildViewModel(regionModel: Region): OperationalHoursModel{
        // Logs the whole region under the tag ContentValues on every mapping.
        Log.d("ContentValues","the region info : ${regionModel}")

        // An empty list also guards the [0] read below.
        if (regionModel.upcomingOperatingPeriods.isEmpty()) return buildOutOfHoursModel(regionModel)
        // These vals are each assigned exactly once in whichever branch runs below.
        val operationalHoursModel : OperationalHoursModel
        val title: String
        val color: Int
        val intervalDetails : String
        // Only this first period decides running or not; later periods never affect the title or
        // colour.
        val currentOperatingPeriod = regionModel.upcomingOperatingPeriods[0]
        if (isRunning(operatingPeriod = currentOperatingPeriod)){
            // brandName fills the title placeholder in both branches, so both strings need one
            // argument.
            title= resources.getString(R.string.shuttles_are_running, regionModel.brandName)
            color= ContextCompat.getColor(application, R.color.text_running)
            intervalDetails= formatUntil(currentOperatingPeriod.finish, R.string.until_interval)
        }else{
            title= resources.getString(R.string.out_operational_hours, regionModel.brandName)
            color= ContextCompat.getColor(application, R.color.text_not_running)
            // "Not running" covers a period that has not started yet and also one that has already
            // ended, because isRunning is false in both cases. Either way, the period's own start
            // and finish are shown as the next interval.
            intervalDetails= formatInterval(currentOperatingPeriod.start, currentOperatingPeriod.finish, R.string.next_interval)
        }
        val upcomingOperationalHours: String
        val upcomingOperationHoursPresent: Boolean
        // A single period means buildUpcomingHours returns an empty list, so the flag stays in
        // step with that list.
        if ( regionModel.upcomingOperatingPeriods.size == 1){
            upcomingOperationalHours = resources.getString(R.string.no_upcoming_dates_announced)
            upcomingOperationHoursPresent = false
        }else{
            upcomingOperationalHours= resources.getString(R.string.next_dates)
            upcomingOperationHoursPresent = true
        }
        // For example, five periods: index 0 went to the header, indices 1 to 3 become three
        // entries, and index 4 is dropped.
        val listOfNextHours: List<NextOperationalHoursModel> = buildUpcomingHours(regionModel.upcomingOperatingPeriods)

        // The fourth argument, true, marks that operating hours exist. It is the opposite of
        // hasOperationalHours = false in buildOutOfHoursModel.
        operationalHoursModel= OperationalHoursModel(title,
                color,
                intervalDetails,
                true,
                upcomingOperationalHours,
                upcomingOperationHoursPresent,
                listOfNextHours)
        return operationalHoursModel
    }

    /**
     * Reached only when the region has no upcoming periods. The interval line then says that no
     * dates are announced, and no list of later periods is built.
     */
    private fun buildOutOfHoursModel(regionModel: Region): OperationalHoursModel{
        val operationalHoursModel : OperationalHoursModel
        val title: String
        val color: Int
        val intervalDetails : String
        title= resources.getString(R.string.out_operational_hours, regionModel.brandName)
        color= ContextCompat.getColor(application, R.color.text_not_running)
        intervalDetails= resources.getString(R.string.no_upcoming_dates_announced)

        // The remaining constructor arguments are left to their defaults.
        operationalHoursModel= OperationalHoursModel(title,
                color,
                intervalDetails,
                hasOperationalHours = false)
        return operationalHoursModel
    }


    /**
     * Only the first region is used; first() throws NoSuchElementException on an empty list.
     */
    override fun mapDataModelToViewModel(dataModel: Any?): OperationalHoursModel =
            buildViewModel((dataModel as List<*>).first() as Region)


    companion object
}
