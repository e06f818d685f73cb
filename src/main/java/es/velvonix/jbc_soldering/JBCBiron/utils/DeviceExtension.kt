package es.velvonix.jbc_soldering.JBCBiron.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import kotlin.math.roundToInt

// region --- BATTERY

/**
 * Convierte un valor entero de voltaje de batería (entrada) en su representación de porcentaje como texto.
 *
 * Esta función toma un entero que representa un voltaje de batería (por ejemplo, 730) y lo convierte a un valor de carga porcentual
 * con formato de texto, como "43 %", basado en un rango asumido de voltaje.
 *
 * Reglas:
 * - Si el voltaje es inferior o igual a 660, devuelve "0 %" (completamente descargado).
 * - Si el voltaje es superior o igual a 820, devuelve "100 %" (completamente cargado).
 * - Para valores entre 660 y 820, se calcula el porcentaje proporcionalmente.
 *
 * Ejemplos:
 * ```
 * 700.toBatteryPercentage()   // "25 %"
 * 800.toBatteryPercentage()   // "87 %"
 * 600.toBatteryPercentage()   // "0 %"
 * 850.toBatteryPercentage()   // "100 %"
 * ```
 *
 * @receiver El valor de voltaje de la batería (por ejemplo, 700).
 * @return El porcentaje de carga como texto (por ejemplo, "43 %", "100 %", etc.).
 *
 */

fun Int.toBatteryPercentage(): String {
    // Integer division truncates. For example, 730 gives 7000 / 160 = 43 and 819 gives 99, so only
    // 820 and above show "100 %".
    return when {
        this <= 660 -> "0 %"
        this >= 820 -> "100 %"
        else -> "${(this - 660) * 100 / 160} %"
    }
}

/**
 * Convierte un valor entero de voltaje de batería (entrada) en su porcentaje de carga como número (salida).
 *
 * Esta función es similar a `toBatteryPercentage()` pero en lugar de devolver el porcentaje como texto,
 * lo hace como un entero.
 *
 * Reglas:
 * - Si el voltaje es inferior o igual a 660, devuelve 0 (completamente descargado).
 * - Si el voltaje es superior o igual a 820, devuelve 100 (completamente cargado).
 * - Para valores entre 660 y 820, se calcula el porcentaje proporcionalmente.
 *
 * Ejemplos:
 * ```
 * 700.toBattery()   // 25
 * 660.toBattery()   // 0
 * 800.toBattery()   // 87
 * ```
 *
 * @receiver El valor de voltaje de la batería (por ejemplo, 750).
 * @return El porcentaje de carga como número entero (por ejemplo, 15, 75, 100, etc.).
 *
 */

fun Int.toBattery(): Int {
    // Same 660–820 scale as toBatteryPercentage, with 160 as the span. For example, 750 gives 9000
    // / 160 = 56, truncated.
    return when {
        this <= 660 -> 0
        this >= 820 -> 100
        else -> (this - 660) * 100 / (820 - 660)
    }
}

/**
 * Convierte un porcentaje de batería (entrada) en el drawable de la imagen adecuada (salida).
 *
 * Esta función es similar a `toBatteryPercentage()` y `toBattery()`, pero en lugar de devolver un porcentaje,
 * devuelve el recurso drawable correspondiente al nivel de batería.
 *
 * Reglas:
 * - Si el porcentaje de batería es <= 10, devuelve `R.drawable.ic_battery_0`.
 * - Si es <= 20, devuelve `R.drawable.ic_battery_10`.
 * - Si es <= 30, devuelve `R.drawable.ic_battery_20`.
 * - Si es <= 40, devuelve `R.drawable.ic_battery_30`.
 * - Si es <= 60, devuelve `R.drawable.ic_battery_40`.
 * - Si es <= 80, devuelve `R.drawable.ic_battery_60`.
 * - Si es <= 90, devuelve `R.drawable.ic_battery_80`.
 * - Si es > 90, devuelve `R.drawable.ic_battery_100`.
 *
 * Ejemplos:
 * ```
 * 5.toImageBattery()    // Devuelve R.drawable.ic_battery_0
 * 35.toImageBattery()   // Devuelve R.drawable.ic_battery_30
 * 95.toImageBattery()   // Devuelve R.drawable.ic_battery_100
 * ```
 *
 * @receiver El valor del porcentaje de batería (por ejemplo, 5).
 * @return El recurso drawable correspondiente al nivel de batería.
 *
 */

fun Int.toImageBattery(): Int {
    // Branches are checked top-down, so each bound is inclusive: 10 maps to ic_battery_0 and 11 to
    // ic_battery_10. Negative values hit the first branch, and 41–60 share ic_battery_40.
    return when {
        this <= 10 -> R.drawable.ic_battery_0
        this <= 20 -> R.drawable.ic_battery_10
        this <= 30 -> R.drawable.ic_battery_20
        this <= 40 -> R.drawable.ic_battery_30
        this <= 60 -> R.drawable.ic_battery_40
        this <= 80 -> R.drawable.ic_battery_60
        this <= 90 -> R.drawable.ic_battery_80
        else -> R.drawable.ic_battery_100
    }
}

/**
 * Extensión para convertir el porcentaje de potencia (`Int`) en potencia actual (`Float`), usando el voltaje actual.
 *
 * Este cálculo depende del modelo del dispositivo y se basa en una fórmula lineal.
 *
 * Reglas:
 * - Si el modelo es `"B·Nano"` o `"B·Tweezer"`, el coeficiente base es `12`.
 * - Si el modelo es `"B·100"` o `"B·500"`, el coeficiente base es `19`.
 * - Para cualquier otro modelo se devuelve `0f`.
 *
 * @receiver Potencia actual del dispositivo (`Int`) en porcentaje (0-100).
 * @param actualVoltage Voltaje actual del dispositivo (`Int?`). Puede ser nulo.
 * @param deviceModel Modelo del dispositivo (`String?`) que determina el factor de corrección. Puede ser nulo.
 *
 * @return La potencia actual calculada como `Float`. Si el voltaje o modelo son nulos,
 * se devuelve `0f`.
 *
 */

fun Int.toCurrentPower(
    actualVoltage: Int?,
    deviceModel: String? = Constants.Devices.B_500,
): Float {
    // Si el voltaje actual es null, no podemos hacer el cálculo clásico
    if (actualVoltage == null) return 0f

    // Convertimos el porcentaje de potencia a proporción (por ejemplo 45 -> 0.45)
    val proportion = this / 100f

    // Elegimos el coeficiente base según el modelo del dispositivo
    var coefficient = 0f
    // A null model skips this block and leaves the coefficient at 0, so the result is 0f. An
    // unknown model returns 0f from the function itself. Voltage is not clamped: for B·500 at 740,
    // 19 + 400 / 160f = 21.5, and 50 % gives 10.75. At 600 the coefficient drops to 17.125.
    deviceModel?.let { model ->
        coefficient = when (model) {
            Constants.Devices.B_TWEEZER -> 12f + (actualVoltage - 660) * 3 / 160f
            Constants.Devices.B_100 -> 19f + (actualVoltage - 660) * 5 / 160f
            Constants.Devices.B_500 -> 19f + (actualVoltage - 660) * 5 / 160f
            Constants.Devices.B_NANO -> 12f + (actualVoltage - 660) * 3 / 160f
            else -> return 0f
        }
    }

    // Devolvemos el valor calculado como Float
    return coefficient * proportion
}

// endregion

// region ---SHORTCUT

/**
 * Extensión para verificar si un estado está encendido.
 *
 * Compara el estado contra el valor `"OFF"`.
 *
 */

fun String?.isOn(): Boolean {
    // Null counts as on. Only the exact string "OFF" is off, so "off" returns true.
    return this != Constants.Status.OFF
}

/**
 * Convierte un número de segundos a un formato "HH:mm" (horas y minutos).
 *
 * Si las horas o minutos son de un solo dígito, se convierten a dos dígitos rellenando con ceros.
 *
 * Ejemplos:
 * ```
 * 3600.toHours()   // "01:00"
 * 90.toHours()     // "00:01"
 * ```
 *
 * @receiver El número de segundos que se va a convertir (por ejemplo, 3600).
 *
 * @return El tiempo en formato "HH:mm" (por ejemplo, "01:00").
 *
 */

fun Int.toHours(): String {
    // Hours are not capped at 24, so 90000 s gives "25:00". Leftover seconds are dropped, so 119
    // gives "00:01".
    val hours = this / 3600  // Calcula las horas dividiendo los segundos entre 3600
    val minutes = (this % 3600) / 60  // Calcula los minutos restantes después de las horas,
    // Formats with the default locale, so the digit characters follow that locale.
    return String.format("%02d:%02d", hours, minutes)
}

/**
 * Convierte una temperatura de grados Celsius (`this`) a grados Fahrenheit.
 *
 * Esta extensión toma un valor de temperatura en grados Celsius y lo convierte en
 * grados Fahrenheit usando la fórmula:
 * ```
 * °F = (°C × 9/5) + 32
 * ```
 *
 * @receiver Temperatura en grados Celsius (`Int`).
 * @return La temperatura equivalente en grados Fahrenheit (`Int`).
 */

fun Int.toFahrenheit(): Int {
    // Rounds to the nearest integer. For example, 37 °C gives 98.6, returned as 99.
    return (this.toFloat() * 9 / 5 + 32).roundToInt()
}

/**
 * Convierte una temperatura de grados Fahrenheit (`this`) a grados Celsius.
 *
 * Esta extensión toma un valor de temperatura en grados Fahrenheit y lo convierte en
 * grados Celsius usando la fórmula:
 * ```
 * °C = (°F - 32) × 5/9
 * ```
 *
 * @receiver Temperatura en grados Fahrenheit (`Int`).
 * @return La temperatura equivalente en grados Celsius (`Int`).
 */

fun Int.toCelsius(): Int {
    // Integer arithmetic truncates toward zero, unlike toFahrenheit's rounding. A round trip can
    // drift: 38 °C gives 100 °F, which gives 340 / 9 = 37 °C.
    return ((this - 32) * 5 / 9)
}

/**
 * Redondea una temperatura en Fahrenheit a una escala específica.
 *
 * Esta extensión convierte una temperatura (asumida en Celsius) a Fahrenheit, la redondea
 * al múltiplo más cercano según el valor proporcionado en `step`, y retorna el resultado
 * también en unidades Fahrenheit.
 *
 * Úsala cuando necesitas redondear a pasos específicos como 5° o 10°, manteniendo la unidad Fahrenheit.
 *
 * @receiver Temperatura original en grados Celsius (`Int`).
 * @param step Escala de redondeo en grados Fahrenheit (ej. 5, 10).
 * @return Temperatura redondeada en grados Fahrenheit (`Int`).
 *
 */

fun Int.toFahrenheitRounded(step: Int): Int {
    // The receiver is Celsius and is converted before rounding to the step.
    val result = this.toFahrenheit()
    // For example, 200 °C gives 392 °F, and with step 5, 78.4 rounds to 78, giving 390. A step of
    // 0 always yields 0.
    return Math.round(result.toFloat() / step) * step
}

/**
 * Devuelve el texto completo de la temperatura con unidad y símbolo.
 *
 * Formatea un número de temperatura como una cadena, añadiendo la unidad adecuada
 * según si la temperatura está en grados Celsius o Fahrenheit.
 *
 * Ejemplos:
 * - `100.toTemperature()` devolverá "100 ºC" si la temperatura está en Celsius.
 * - `100.toTemperature()` devolverá "100 ºF" si la temperatura está en Fahrenheit.
 *
 * @receiver Un número entero que representa la temperatura
 * @return Una cadena que concatena el número con el símbolo de grados y la unidad (ºC o ºF) según corresponda.
 */
fun Int.toTemperature(): String {
    // Only the unit label follows IS_FAHRENHEIT; the number is printed unchanged, with no
    // conversion.
    val temperatureUnit = if (AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)) "ºF" else "ºC"
    return "$this $temperatureUnit"
}

/**
 * Dash placeholder that carries the same preference-driven unit label as toTemperature.
 */
fun noTemperature(): String {
    val temperatureUnit = if (AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)) "ºF" else "ºC"
    return "- $temperatureUnit"

}

// endregion

// region --- SOUND
/**
 * Reproduce una alerta acústica o vibración.
 * Dependiendo de si el dispositivo está en modo normal o no.
 */
fun Context.playChargeBeep() {

    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // Only RINGER_MODE_NORMAL plays a tone; silent and vibrate modes both vibrate for 300 ms.
    if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
        // Any exception from creating or starting the tone is caught and only printed, and no
        // vibration is tried in its place.
        runCatching {
            val toneG = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
            toneG.startTone(ToneGenerator.TONE_PROP_ACK, 150)
            // The generator is released 350 ms later, after the 150 ms tone has ended; releasing
            // before 150 ms would cut the tone short.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                toneG.release()
            }, 350)
        }.onFailure { it.printStackTrace() }
    } else { // Modo vibración, silencio o cualquier otro modo que no sea NORMAL
        // VibrationEffect exists from API 26. Older versions use the deprecated millisecond
        // overload with the same 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(300)
        }
    }
}
// endregion
