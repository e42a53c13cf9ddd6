/*
 * Narrows Mapper so its input type is fixed to Calendar and only the output type varies.
 */
package app.timepicker2

import app.mapper.Mapper
import java.util.Calendar

interface CalendarMapper<V> : Mapper<Calendar, V>
