package app.util

/** Returns ([start] mod [step] - [endInclusive] mod [step]) mod [step], computed on remainders only. */
private fun stepDistance(start: Int, endInclusive: Int, step: Int): Int {
    val startStep = positiveMod(start, step)
    val endStep = positiveMod(endInclusive, step)
    // Sign is fixed before subtracting.
    return positiveMod(startStep - endStep, step)
}

/** Calculates the last element in the progression starting at [start] up to a maximum of [endInclusive] in increments by [step]. */
fun progressionLast(start: Int, endInclusive: Int, step: Int): Int {
    val long =
        when {
            // Start 0, end 10, step 3: the distance is 1, giving 9. An empty or one-element range
            // returns endInclusive.
            step > 0 -> if (start >= endInclusive) endInclusive else endInclusive - stepDistance(endInclusive, start, step)
            step < 0 -> if (start <= endInclusive) endInclusive else endInclusive + stepDistance(start, endInclusive, 0 - step)
            else -> throw IllegalArgumentException("Step is zero.")
        }

    return long
}

/** Remainder of [value] divided by [divisor], moved into the non-negative range for a positive [divisor]. */
private fun positiveMod(value: Int, divisor: Int): Int {
    // The remainder takes the dividend's sign, so -7 % 3 is -1, shifted to 2.
    val remainder = value % divisor
    return if (remainder < 0) remainder + divisor else remainder
}
