package com.melnevex.tunwalai.android.wheel

/**
 * Works out the wheel's angle over time for one spin that ends exactly at targetDegree (taken
 * modulo 360): it speeds up, turns FULL_TURNS whole times plus the way to the target, and slows
 * to a stop after DURATION_MILLIS. isSelected becomes true once the spin has ended.
 */
class WheelSpeedTargetCalculator(private val targetDegree: Float) {

    private var startDegree = 0f
    private var startMillis = 0L
    private var initialSpeed = 0f
    private var totalDegrees = 0f

    var isSelected: Boolean = false
        private set

    /**
     * Starts the spin at startDegree at time startMillis. initialSpeed (degrees per millisecond)
     * is the speed the wheel already has; 0 starts from rest.
     */
    fun init(startDegree: Float, startMillis: Long, initialSpeed: Float) {
        this.startDegree = startDegree
        this.startMillis = startMillis
        this.initialSpeed = initialSpeed
        // The way from the start to the target, always forward, then the whole turns on top.
        val toTarget = ((targetDegree - startDegree) % 360f + 360f) % 360f
        totalDegrees = FULL_TURNS * 360f + toTarget
        isSelected = false
    }

    /** The absolute angle at nowMillis; it stays at the end angle once the spin has ended. */
    fun getCurrentDegree(nowMillis: Long): Float {
        val fraction = ((nowMillis - startMillis).toFloat() / DURATION_MILLIS).coerceIn(0f, 1f)
        if (fraction >= 1f) {
            isSelected = true
            return startDegree + totalDegrees
        }
        // Smooth step: the speed rises from initialSpeed in the first half and falls to zero at
        // the end, so the wheel stops on the target without a jump.
        val eased = fraction * fraction * (3f - 2f * fraction)
        val carried = initialSpeed * DURATION_MILLIS * fraction * (1f - fraction) * (1f - fraction)
        return startDegree + totalDegrees * eased + carried
    }

    private companion object {
        const val FULL_TURNS = 5
        const val DURATION_MILLIS = 5000f
    }
}
