/*
 * Stacks three device spec previews: one portrait kiosk and two landscape screens.
 */
package mpos.android.designsystem.preview

@Device.EloTouch.WallabyKiosk.Preview
@Device.iMIN.Falcon2.Preview
@Device.SUNMI.D3Pro_T3Pro.Preview
annotation class DesktopKioskPreview
