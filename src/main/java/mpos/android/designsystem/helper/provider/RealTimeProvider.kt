package mpos.android.designsystem.helper.provider

/** System time implementation of [TimeProvider]. */
object RealTimeProvider : TimeProvider {
    /**
     * Wall-clock time, so values can jump backwards or forwards if the device clock changes.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
