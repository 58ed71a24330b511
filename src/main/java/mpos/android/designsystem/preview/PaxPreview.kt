/*
 * Combines three Device preview annotations so applying this one applies all three.
 */
package mpos.android.designsystem.preview

@Device.PAX.A35.Preview
@Device.PAX.A920_IM30.Preview
@Device.PAX.A920Pro_A77.Preview
annotation class PaxPreview
