/*
 * Previews both of this vendor's models: 480x854 portrait and 1920x1200 landscape.
 */
package mpos.android.designsystem.preview

@Device.MobiWire.MobiGo2Pro.Preview
@Device.MobiWire.MobiTab.Preview
annotation class MobiWirePreview
