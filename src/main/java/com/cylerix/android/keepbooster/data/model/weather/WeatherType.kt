/*
 * Maps a weather condition, given as a main group plus a finer description, to Android resource
 * ids: a status color, a header gradient image, a small icon and a large icon. All four methods
 * follow one decision tree. They match main against the constants in WeatherTypeKt, look at
 * description only for Clouds, Rain and Drizzle, and use isNight only for clear, few clouds,
 * shower-type rain and mist or fog. Matching is by exact string equality, so a change to the
 * classification must be repeated in all four methods or the color, header and icons will
 * disagree. id is not read by any of them.
 */
package com.cylerix.android.keepbooster.data.model.weather

import com.cylerix.android.keepbooster.R

data class WeatherType(
    val id: Int = 0,
    val main: String?,
    val description: String?
) {

    /**
     * Returns a color resource id, not a resolved color value, so the caller still has to resolve
     * it. A null main and any unrecognized main both give weather_clouds.
     */
    fun getStatusColor(isNight: Boolean): Int {
        return when (main) {
            null -> R.color.weather_clouds
            CLEAR -> {
                if (isNight) {
                    R.color.weather_status_clear_night
                } else {
                    R.color.weather_status_clear
                }
            }
            CLOUDS -> {
                // The description is compared exactly against lowercase phrases. Any other cloud
                // description is treated like few clouds, including its night variant.
                when (description) {
                    FEW_CLOUDS -> if (isNight) R.color.weather_status_few_clouds_night else R.color.weather_status_few_clouds
                    // Scattered clouds have no night variant.
                    SCATTERED_CLOUDS -> R.color.weather_clouds
                    // Broken and overcast share one color, whatever the time of day. For example,
                    // "Clouds" with "overcast clouds" at night still gives
                    // weather_status_broken_clouds.
                    BROKEN_CLOUDS, OVERCAST_CLOUDS -> R.color.weather_status_broken_clouds
                    else -> if (isNight) R.color.weather_status_few_clouds_night else R.color.weather_status_few_clouds
                }
            }
            RAIN -> {
                // Ragged shower rain and the three shower variants give the same day or night
                // colors. Every other rain description goes to the moderate-rain color with no
                // night variant. For example, "Rain" with "light rain" and isNight true gives
                // weather_status_moderate_rain.
                when (description) {
                    RAGGED_SHOWER_RAIN -> if (isNight) R.color.weather_status_rain_night else R.color.weather_status_rain
                    SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                        if (isNight) {
                            R.color.weather_status_rain_night
                        } else {
                            R.color.weather_status_rain
                        }
                    }
                    else -> {
                        R.color.weather_status_moderate_rain
                    }
                }
            }
            SNOW -> R.color.weather_status_snow
            THUNDERSTORM -> R.color.weather_status_thunderstorm
            // Drizzle uses exactly the same description rules as Rain, so any edit to one block
            // should be mirrored in the other.
            DRIZZLE -> when (description) {
                RAGGED_SHOWER_RAIN -> if (isNight) R.color.weather_status_rain_night else R.color.weather_status_rain
                SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                    if (isNight) {
                        R.color.weather_status_rain_night
                    } else {
                        R.color.weather_status_rain
                    }
                }
                else -> {
                    R.color.weather_status_moderate_rain
                }
            }
            in arrayOf(HAZE, SMOKE) -> {
                // Reached when main equals Haze or Smoke. A when subject tested with `in` matches
                // if it equals any element of the array.
                R.color.weather_status_haze
            }
            in arrayOf(MIST, FOG) -> {
                if (isNight) {
                    // Mist and fog are the last groups with a night variant; every group below
                    // ignores isNight.
                    R.color.weather_status_mist_night
                } else {
                    R.color.weather_status_mist
                }
            }
            SQUALL -> R.color.weather_status_squall
            in arrayOf(DUST, SAND, ASH) -> {
                R.color.weather_status_dust
            }
            TORNADO -> R.color.weather_status_tornado
            else -> {
                // Any main string outside the known set lands here, including a different
                // capitalization such as "clear". It gets the same color as a null main.
                R.color.weather_clouds
            }
        }
    }

    /**
     * Returns a mipmap id for the header gradient image, using the same branches as
     * getStatusColor. The default here is the scattered-clouds gradient rather than a plain color,
     * and it applies both to null and to an unknown main.
     */
    fun getBgHeader(isNight: Boolean): Int {
        return when (main) {
            null -> R.mipmap.ic_weather_gradient_scattered_clouds
            CLEAR -> {
                if (isNight) {
                    R.mipmap.ic_weather_gradient_clear_night
                } else {
                    R.mipmap.ic_weather_gradient_clear
                }
            }
            CLOUDS -> {
                // An unknown cloud description falls back to the few-clouds gradient, and that
                // fallback honors isNight.
                when (description) {
                    FEW_CLOUDS -> if (isNight) R.mipmap.ic_weather_gradient_few_clouds_night else R.mipmap.ic_weather_gradient_few_clouds
                    SCATTERED_CLOUDS -> R.mipmap.ic_weather_gradient_scattered_clouds
                    BROKEN_CLOUDS, OVERCAST_CLOUDS -> R.mipmap.ic_weather_gradient_broken_clouds
                    else -> if (isNight) R.mipmap.ic_weather_gradient_few_clouds_night else R.mipmap.ic_weather_gradient_few_clouds
                }
            }
            RAIN -> {
                // Shower-type and ragged shower rain pick the day or night rain gradient. Other
                // rain descriptions get the moderate-rain gradient at any hour.
                when (description) {
                    RAGGED_SHOWER_RAIN -> if (isNight) R.mipmap.ic_weather_gradient_rain_night else R.mipmap.ic_weather_gradient_rain
                    SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                        if (isNight) {
                            R.mipmap.ic_weather_gradient_rain_night
                        } else {
                            R.mipmap.ic_weather_gradient_rain
                        }
                    }
                    else -> {
                        R.mipmap.ic_weather_gradient_moderate_rain
                    }
                }
            }
            SNOW -> R.mipmap.ic_weather_gradient_snow
            THUNDERSTORM -> R.mipmap.ic_weather_gradient_thunderstorm
            // Drizzle mirrors the Rain block.
            DRIZZLE -> when (description) {
                RAGGED_SHOWER_RAIN -> if (isNight) R.mipmap.ic_weather_gradient_rain_night else R.mipmap.ic_weather_gradient_rain
                SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                    if (isNight) {
                        R.mipmap.ic_weather_gradient_rain_night
                    } else {
                        R.mipmap.ic_weather_gradient_rain
                    }
                }
                else -> {
                    R.mipmap.ic_weather_gradient_moderate_rain
                }
            }
            in arrayOf(HAZE, SMOKE) -> {
                R.mipmap.ic_weather_gradient_haze
            }
            in arrayOf(MIST, FOG) -> {
                if (isNight) {
                    R.mipmap.ic_weather_gradient_mist_night
                } else {
                    R.mipmap.ic_weather_gradient_mist
                }
            }
            in arrayOf(SQUALL) -> {
                // A single-element array matches the same values as comparing directly with
                // SQUALL, as getStatusColor does.
                R.mipmap.ic_weather_gradient_squall
            }
            in arrayOf(DUST, SAND, ASH) -> {
                R.mipmap.ic_weather_gradient_dust
            }
            TORNADO -> R.mipmap.ic_weather_gradient_tornado
            else -> {
                // Unrecognized main values get the scattered-clouds gradient, the same as null.
                R.mipmap.ic_weather_gradient_scattered_clouds
            }
        }
    }

    /**
     * Returns the small weather icon. It follows the same tree as getBgHeader, so for any one
     * condition the icon and the header pick the same weather category. Null and unknown main
     * values both give the scattered-clouds icon.
     */
    fun getResId(isNight: Boolean): Int {
        return when (main) {
            null -> R.mipmap.ic_weather_scattered_clouds
            CLEAR -> {
                if (isNight) {
                    R.mipmap.ic_weather_clear_night
                } else {
                    R.mipmap.ic_weather_clear
                }
            }
            CLOUDS -> {
                when (description) {
                    // Few clouds, and any cloud description not listed below, switch between day
                    // and night icons.
                    FEW_CLOUDS -> if (isNight) R.mipmap.ic_weather_few_clouds_night else R.mipmap.ic_weather_few_clouds
                    SCATTERED_CLOUDS -> R.mipmap.ic_weather_scattered_clouds
                    BROKEN_CLOUDS, OVERCAST_CLOUDS -> R.mipmap.ic_weather_broken_clouds
                    else -> if (isNight) R.mipmap.ic_weather_few_clouds_night else R.mipmap.ic_weather_few_clouds
                }
            }
            RAIN -> {
                when (description) {
                    // For example, "Drizzle" or "Rain" with "ragged shower rain" at night gives
                    // ic_weather_rain_night, while "drizzle" at night gives
                    // ic_weather_moderate_rain.
                    RAGGED_SHOWER_RAIN -> if (isNight) R.mipmap.ic_weather_rain_night else R.mipmap.ic_weather_rain
                    SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                        if (isNight) {
                            R.mipmap.ic_weather_rain_night
                        } else {
                            R.mipmap.ic_weather_rain
                        }
                    }
                    else -> {
                        R.mipmap.ic_weather_moderate_rain
                    }
                }
            }
            SNOW -> R.mipmap.ic_weather_snow
            THUNDERSTORM -> R.mipmap.ic_weather_thunderstorm
            DRIZZLE -> when (description) {
                RAGGED_SHOWER_RAIN -> if (isNight) R.mipmap.ic_weather_rain_night else R.mipmap.ic_weather_rain
                SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                    if (isNight) {
                        R.mipmap.ic_weather_rain_night
                    } else {
                        R.mipmap.ic_weather_rain
                    }
                }
                else -> {
                    R.mipmap.ic_weather_moderate_rain
                }
            }
            in arrayOf(HAZE, SMOKE) -> {
                R.mipmap.ic_weather_haze
            }
            in arrayOf(MIST, FOG) -> {
                if (isNight) {
                    R.mipmap.ic_weather_mist_night
                } else {
                    R.mipmap.ic_weather_mist
                }
            }
            in arrayOf(SQUALL) -> {
                R.mipmap.ic_weather_squall
            }
            in arrayOf(DUST, SAND, ASH) -> {
                R.mipmap.ic_weather_dust
            }
            TORNADO -> R.mipmap.ic_weather_tornado
            else -> {
                // The fallback matches the null case at the top, so missing and unknown conditions
                // look the same.
                R.mipmap.ic_weather_scattered_clouds
            }
        }
    }

    /**
     * Returns the large icon. Each branch is the same as in getResId with the _big variant of the
     * same image. Keeping the two methods in step means the small and large icons never show
     * different conditions.
     */
    fun getResIdBig(isNight: Boolean): Int {
        return when (main) {
            null -> R.mipmap.ic_weather_scattered_clouds_big
            CLEAR -> {
                if (isNight) {
                    R.mipmap.ic_weather_clear_night_big
                } else {
                    R.mipmap.ic_weather_clear_big
                }
            }
            CLOUDS -> {
                when (description) {
                    FEW_CLOUDS -> if (isNight) R.mipmap.ic_weather_few_clouds_night_big else R.mipmap.ic_weather_few_clouds_big
                    SCATTERED_CLOUDS -> R.mipmap.ic_weather_scattered_clouds_big
                    // Broken and overcast clouds share one large icon with no night variant.
                    BROKEN_CLOUDS, OVERCAST_CLOUDS -> R.mipmap.ic_weather_broken_clouds_big
                    else -> if (isNight) R.mipmap.ic_weather_few_clouds_night_big else R.mipmap.ic_weather_few_clouds_big
                }
            }
            RAIN -> {
                when (description) {
                    RAGGED_SHOWER_RAIN -> if (isNight) R.mipmap.ic_weather_rain_night_big else R.mipmap.ic_weather_rain_big
                    SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                        if (isNight) {
                            R.mipmap.ic_weather_rain_night_big
                        } else {
                            R.mipmap.ic_weather_rain_big
                        }
                    }
                    else -> {
                        R.mipmap.ic_weather_moderate_rain_big
                    }
                }
            }
            SNOW -> R.mipmap.ic_weather_snow_big
            THUNDERSTORM -> R.mipmap.ic_weather_thunderstorm_big
            DRIZZLE -> when (description) {
                RAGGED_SHOWER_RAIN -> if (isNight) R.mipmap.ic_weather_rain_night_big else R.mipmap.ic_weather_rain_big
                SHOWER_RAIN, LIGHT_INTENSITY_SHOWER_RAIN, HEAVY_INTENSITY_SHOWER_RAIN -> {
                    if (isNight) {
                        R.mipmap.ic_weather_rain_night_big
                    } else {
                        R.mipmap.ic_weather_rain_big
                    }
                }
                else -> {
                    R.mipmap.ic_weather_moderate_rain_big
                }
            }
            in arrayOf(HAZE, SMOKE) -> {
                R.mipmap.ic_weather_haze_big
            }
            in arrayOf(MIST, FOG) -> {
                if (isNight) {
                    R.mipmap.ic_weather_mist_night_big
                } else {
                    R.mipmap.ic_weather_mist_big
                }
            }
            in arrayOf(SQUALL) -> {
                R.mipmap.ic_weather_squall_big
            }
            in arrayOf(DUST, SAND, ASH) -> {
                R.mipmap.ic_weather_dust_big
            }
            TORNADO -> R.mipmap.ic_weather_tornado_big
            else -> {
                // Unknown main values get the large scattered-clouds icon, the same as null.
                R.mipmap.ic_weather_scattered_clouds_big
            }
        }
    }
}
