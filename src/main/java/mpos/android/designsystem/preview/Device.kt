/*
 * Holds fixed screen specs for each supported device, grouped under vendor objects, and turns each
 * spec into a nested Preview annotation class. Each model object defines NAME, WIDTH, HEIGHT, SIZE
 * and DPI constants. Its @Preview builds a device spec string from the pixel size, a density and
 * an orientation, so editing a constant changes the rendered preview. The stacking annotations in
 * this package refer to these nested Preview classes by path, so renaming an object breaks them.
 */
package mpos.android.designsystem.preview

/**
 * Device screen specs for the Android Studio Preview.
 */
object Device {

    /**
     * Each vendor object only nests model objects and declares no constants of its own.
     */
    object SUNMI {

        /**
         * The SUNMI D3 PRO and SUNMI T3 PRO has same specs
         */
        object D3Pro_T3Pro {

            /**
             * Shown as the preview's display name.
             */
            const val NAME = "SUNMI D3 PRO / SUNMI T3 PRO"
            const val WIDTH = 1920
            const val HEIGHT = 1080
            /**
             * SIZE is not part of the spec string, so changing it does not affect the rendered
             * preview.
             */
            const val SIZE = 15.6f
            /**
             * DPI comes from Density, so it stays on the listed buckets.
             */
            const val DPI = Density.HDPI

            /**
             * Width and height are given in px, so at dpi 240 this renders as 1920x1080px, which
             * is 1280x720dp.
             */
            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=landscape"
            )
            annotation class Preview
        }

        /**
         * The SUNMI D3 MINI and SUNMI V3 MIX has same specs
         */
        object D3Mini_V3Mix {

            /**
             * Same HDPI bucket as the model above but 1280x800px, about 853x533dp.
             */
            const val NAME = "SUNMI D3 MINI / SUNMI V3 MIX"
            const val WIDTH = 1280
            const val HEIGHT = 800
            const val SIZE = 10.1f
            const val DPI = Density.HDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=landscape"
            )
            annotation class Preview
        }
    }

    object iMIN {

        /**
         * The iMIN Falcon 2
         */
        object Falcon2 {

            const val NAME = "iMIN Falcon 2"
            const val WIDTH = 1920
            const val HEIGHT = 1200
            const val SIZE = 10.95f
            /**
             * At the 280 dpi bucket, 1920x1200px works out to about 1097x686dp.
             */
            const val DPI = Density.HDPI_XHDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=landscape"
            )
            annotation class Preview
        }
    }

    object EloTouch {

        /**
         * The EloTouch Wallaby Kiosk
         */
        object WallabyKiosk {

            const val NAME = "EloTouch Wallaby Kiosk"
            const val WIDTH = 1080
            const val HEIGHT = 1920
            const val SIZE = 22f
            /**
             * At 160 dpi pixels equal dp, so this portrait preview is 1080x1920dp.
             */
            const val DPI = Density.MDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=portrait"
            )
            annotation class Preview
        }
    }

    object PAX {

        /**
         * The PAX A920 Pro / PAX A77
         */
        object A920Pro_A77 {

            const val NAME = "PAX A920 Pro / PAX A77"
            const val WIDTH = 720
            const val HEIGHT = 1440
            const val SIZE = 5.5f
            const val DPI = Density.XHDPI

            /**
             * Portrait models give WIDTH smaller than HEIGHT and pass orientation=portrait;
             * landscape models do the reverse.
             */
            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=portrait"
            )
            annotation class Preview
        }

        /**
         * The PAX A920 / PAX IM30
         */
        object A920_IM30 {

            const val NAME = "PAX A920 / PAX IM30"
            const val WIDTH = 720
            const val HEIGHT = 1280
            const val SIZE = 5f
            const val DPI = Density.XHDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=portrait"
            )
            annotation class Preview
        }

        /**
         * The PAX A35
         */
        object A35 {

            const val NAME = "PAX A35"
            const val WIDTH = 480
            const val HEIGHT = 800
            const val SIZE = 4f
            const val DPI = Density.MDPI
            /**
             * The spec uses this instead of DPI, so the preview renders at 200 dpi (384x640dp)
             * while DPI stays 160.
             */
            const val SCALED = 200

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$SCALED,orientation=portrait"
            )
            annotation class Preview
        }
    }

    object Orderman {

        object OX9 {

            /**
             * Uses the 280 dpi bucket, while the other 720x1280px model above uses 320.
             */
            const val NAME = "Orderman OX9"
            const val WIDTH = 720
            const val HEIGHT = 1280
            const val SIZE = 5f
            const val DPI = Density.HDPI_XHDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=portrait"
            )
            annotation class Preview
        }

        object HT1 {

            const val NAME = "Orderman HT1"
            const val WIDTH = 1920
            const val HEIGHT = 1200
            const val SIZE = 10.1f
            const val DPI = Density.HDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=landscape"
            )
            annotation class Preview
        }
    }

    object MobiWire {

        /**
         * The MobiWire MobiGo 2+ Pro
         */
        object MobiGo2Pro {

            const val NAME = "MobiWire MobiGo 2+ Pro"
            const val WIDTH = 480
            const val HEIGHT = 854
            const val SIZE = 4.95f
            /**
             * The 213 dpi bucket turns 480x854px into roughly 361x642dp.
             */
            const val DPI = Density.MDPI_HDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=portrait"
            )
            annotation class Preview
        }

        /**
         * The MobiWire MobiTab
         */
        object MobiTab {

            const val NAME = "MobiWire MobiTab"
            const val WIDTH = 1920
            const val HEIGHT = 1200
            const val SIZE = 10f
            const val DPI = Density.HDPI

            @androidx.compose.ui.tooling.preview.Preview(
                name = NAME,
                device = "spec:width=${WIDTH}px,height=${HEIGHT}px,dpi=$DPI,orientation=landscape"
            )
            annotation class Preview
        }
    }
}
