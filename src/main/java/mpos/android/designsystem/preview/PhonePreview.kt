/*
 * Combines two Device preview annotations so applying this one applies both.
 */
package mpos.android.designsystem.preview

@Device.MobiWire.MobiGo2Pro.Preview
@Device.Orderman.OX9.Preview
annotation class PhonePreview
