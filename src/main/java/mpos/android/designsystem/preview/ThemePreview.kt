/*
 * Combines the light and dark mode preview annotations so one annotation applies both.
 */
package mpos.android.designsystem.preview

@LightModePreview
@DarkModePreview
annotation class ThemePreview
