/*
 * Alias that applies the kiosk spec's Preview annotation under a shorter name.
 */
package mpos.android.designsystem.preview

@Device.EloTouch.WallabyKiosk.Preview
annotation class EloTouchPreview
