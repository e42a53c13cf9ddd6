/*
 * Holds two resource ids that are used as keys for values stored in a view's tags.
 */
package app.listener

import cgc.citylink.R

/**
 * View tag keys of the listener set and of the flag that [hasFlaggedAncestor] reads.
 */
internal object ListenerTags {
    val listeners = R.id.view_listener_set_tag
    val flag = R.id.view_listener_flag_tag
}
