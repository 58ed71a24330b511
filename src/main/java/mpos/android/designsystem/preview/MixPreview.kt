/*
 * Bundles three device annotations into one annotation, MixPreview, applied together.
 */
package mpos.android.designsystem.preview

@Device.MobiWire.MobiGo2Pro.Preview
@Device.MobiWire.MobiTab.Preview
@Device.EloTouch.WallabyKiosk.Preview
annotation class MixPreview
