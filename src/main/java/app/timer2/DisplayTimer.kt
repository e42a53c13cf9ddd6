package app.timer2

import tn.o_2
import java.util.concurrent.TimeUnit

class DisplayTimer {

    /**
     * timeToDisplay is read as milliseconds.
     */
    fun createDelayTimer(timeToDisplay: Long): o_2<Long> {
        return o_2.B0(timeToDisplay, TimeUnit.MILLISECONDS)
                .t0(to.a_2.b())
                .e0(wn.a_2.a())
                .v0(1)
    }
}
