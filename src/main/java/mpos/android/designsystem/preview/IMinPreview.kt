/*
 * Alias that applies a single landscape 1920x1200px spec's Preview annotation.
 */
package mpos.android.designsystem.preview

@Device.iMIN.Falcon2.Preview
annotation class IMinPreview
