package mpos.android.designsystem.theme

/**
 * Contains default timing constants (delays, animations) used throughout the design system.
 */
object DefaultTimings {
    object STEPPER {
        /**
         * Declared as Long, so callers need no conversion where a Long duration is expected.
         */
        const val WAITING_DELAY = 5000L
        const val READY_FRAME = 200L
        const val ANIMATION_FRAME = 100L
        const val ANIMATION_DONE = 750L
    }
}
