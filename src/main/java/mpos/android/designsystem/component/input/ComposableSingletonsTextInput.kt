/*
 * Holds five composable lambda instances, each built once when the object is first initialized,
 * and hands them out through getter functions so every caller shares the same instance instead of
 * building a new one. Each cast gives the lambda the Function2<Composer, Int, Unit> shape of a
 * composable block that takes the composer and an Int flags argument.
 */
package mpos.android.designsystem.component.input

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$TextInputKt` {
    /**
     * Each field is made the same way: composableLambdaInstance gets a fixed integer key, tracking
     * turned off, and the INSTANCE of its matching class as the body.
     */
    private var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1571818207,
        false,
        `ComposableSingletons$TextInputKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    private var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1567412926,
        false,
        `ComposableSingletons$TextInputKt$2`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    private var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1490673213,
        false,
        `ComposableSingletons$TextInputKt$3`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    private var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1353131372,
        false,
        `ComposableSingletons$TextInputKt$4`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    private var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1307973366,
        false,
        `ComposableSingletons$TextInputKt$5`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * Each getter returns its stored field, so repeated calls yield the same object.
     */
    fun `getLambda_1$designsystem_release`(): Function2<Composer, Int, Unit> = lambda_1

    fun `getLambda_2$designsystem_release`(): Function2<Composer, Int, Unit> = lambda_2

    fun `getLambda_3$designsystem_release`(): Function2<Composer, Int, Unit> = lambda_3

    fun `getLambda_4$designsystem_release`(): Function2<Composer, Int, Unit> = lambda_4

    fun `getLambda_5$designsystem_release`(): Function2<Composer, Int, Unit> = lambda_5
}
