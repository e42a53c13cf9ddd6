package io.dortatia.connect.data.regions

/**
 * getIconResourceId() in the property form the ride screens read it.
 */
val BookableAccessibilityOption.iconResourceId: Int?
    get() = getIconResourceId()
