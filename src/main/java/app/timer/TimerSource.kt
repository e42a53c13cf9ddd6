package app.timer

import tn.o_2
import java.util.concurrent.TimeUnit

class TimerSource {
    /**
     * Only timerLength varies per call; the other arguments and the seconds unit are fixed.
     */
    fun ticksEverySecond(timerLength: Long): o_2<Long> = o_2.Y(1, timerLength, 0, 1, TimeUnit.SECONDS)
}
