/*
 * Previews both of this vendor's models: 720x1280 portrait and 1920x1200 landscape.
 */
package mpos.android.designsystem.preview

@Device.Orderman.OX9.Preview
@Device.Orderman.HT1.Preview
annotation class OrdermanPreview
