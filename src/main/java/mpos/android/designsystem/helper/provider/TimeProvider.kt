package mpos.android.designsystem.helper.provider

/** Simple abstraction around time. */
interface TimeProvider {
    /** The current wall-clock timestamp expressed in epoch milliseconds. */
    fun currentTimeMillis(): Long
}
