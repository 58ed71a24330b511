/*
 * Combines two Device preview annotations so applying this one applies both.
 */
package mpos.android.designsystem.preview

@Device.SUNMI.D3Mini_V3Mix.Preview
@Device.SUNMI.D3Pro_T3Pro.Preview
annotation class SunmiPreview
