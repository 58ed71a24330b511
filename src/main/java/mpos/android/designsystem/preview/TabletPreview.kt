/*
 * Combines three Device preview annotations so applying this one applies all three.
 */
package mpos.android.designsystem.preview

@Device.MobiWire.MobiTab.Preview
@Device.Orderman.HT1.Preview
@Device.SUNMI.D3Mini_V3Mix.Preview
annotation class TabletPreview
