/*
 * Stacks six vendor preview annotations, so one annotation renders all their devices.
 */
package mpos.android.designsystem.preview

@OrdermanPreview
@SunmiPreview
@IMinPreview
@PaxPreview
@EloTouchPreview
@MobiWirePreview
annotation class AllPreview
