/*
 * Groups the fixed strings and numbers shared across the app: locale codes, device names,
 * preference keys, seek bar bounds and device status labels.
 */
package es.velvonix.jbc_soldering.JBCBiron

/** CONSTANTS */
object Constants {

    /** Urls */
    object JBCUrls {
        const val URL_SOFTWARE = "https://www.jbctools.com/software.html"
    }

    /** Languages */
    object Languages {
        /**
         * These are two-letter ISO 639-1 language codes.
         */
        const val ENGLISH = "en"
        const val GERMAN = "de"
        const val FRENCH = "fr"
        const val SPANISH = "es"
        const val JAPANESE = "ja"
        const val KOREAN = "ko"
        const val CHINESE = "zh"
        const val ITALIAN = "it"
        const val RUSSIAN = "ru"
        const val PORTUGUESE = "pt"
    }

    /** General */
    const val SPLASH_TIME = 2000L

    /** Devices */
    object Devices {
        /**
         * The names use the middle dot character, not a period, so any comparison with these
         * strings must use that exact character.
         */
        const val B_500 = "B·500"
        const val B_100 = "B·100"
        const val B_NANO = "B·Nano"
        const val B_TWEEZER = "B·Tweezer"
    }

    /** Preferences Keys */
    object Preferences {
        /**
         * These are keys into the AppPreferences store; IS_DARK_MODE is read at startup by
         * AppApplication.updateTheme.
         */
        const val IS_APP_RECREATED = "IS_APP_RECREATED"
        const val SCREEN_LAST = "SCREEN_LAST"
        const val WAS_SPLASH_SEEN = "WAS_SPLASH_SEEN"
        const val IS_DARK_MODE = "IS_DARK_MODE"
        const val IS_FAHRENHEIT = "IS_FAHRENHEIT"
    }

    /** SeekBar Limits */
    object SeekBar {
        /**
         * Each MIN/MAX pair bounds one seek bar. The adjust pairs are symmetric around zero, ±90
         * for the _F variant and ±50 otherwise.
         */
        const val MIN_TEMPERATURE = 100
        const val MAX_TEMPERATURE = 450
        const val MIN_SLEEP = 70
        const val MAX_SLEEP = 150
        const val MIN_HIBERNATION = 5
        const val MAX_HIBERNATION = 12
        const val MIN_ADJUST_F = -90
        const val MAX_ADJUST_F = 90
        const val MIN_ADJUST = -50
        const val MAX_ADJUST = 50
    }

    /** Devices status */
    object Status {
        /**
         * Several labels contain a space, such as LOW BATTERY, so they must be matched as exact
         * text.
         */
        const val WORK               = "WORK"
        const val SLEEP              = "SLEEP"
        const val HIBERNATION        = "HIBERNATION"
        const val COVER              = "COVER"
        const val LOW_BATTERY        = "LOW BATTERY"
        const val CHARGE             = "CHARGE"
        const val SHORT_CIRCUIT      = "SHORT CIRCUIT"
        const val NO_CARTRIDGE       = "NO CARTRIDGE"
        const val OFF                = "OFF"
        const val CONNECTION_LOST    = "CONNECTION LOST"
    }
}
