/*
 * Badge tones with default labels; defaultText is var, so reassigning it changes every use.
 */
package mpos.android.designsystem.constant

enum class BadgeState(
    var defaultText: String,
) {
    POSITIVE("Positive"),
    NEGATIVE("Negative"),
    NEUTRAL("Neutral"),
}
