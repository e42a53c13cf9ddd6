/*
 * Constants with no fields: three depart shortcuts, three arrive shortcuts, and NONE.
 */
package io.dortatia.connect.mainScreen.features.timePicker.model

/**
 * The time picker shortcut last chosen; NONE once the time is set by hand or reset.
 */
enum class TimePickerShortcutEnum {
    NONE,
    DEPART_FIRST,
    DEPART_SECOND,
    DEPART_THIRD,
    ARRIVE_FIRST,
    ARRIVE_SECOND,
    ARRIVE_THIRD,
}
