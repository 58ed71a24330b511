/*
 * Stacks both landscape previews, so one annotation renders light and dark variants.
 */
package mpos.android.designsystem.preview

@LightModeLandscapePreview
@DarkModeLandscapePreview
@Retention(AnnotationRetention.RUNTIME)
annotation class ThemeLandscapePreview
