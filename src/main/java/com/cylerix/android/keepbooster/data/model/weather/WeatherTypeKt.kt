/*
 * Defines the string constants that WeatherType compares main and description against. The
 * comparison is exact and case-sensitive, so main groups are capitalized words and descriptions
 * are lowercase phrases. The JvmName annotation makes Java code see these constants on a class
 * named WeatherTypeKt.
 */
@file:JvmName("WeatherTypeKt")

package com.cylerix.android.keepbooster.data.model.weather

/**
 * @DESC weather description
 */
const val THUNDERSTORM = "Thunderstorm"
const val DRIZZLE = "Drizzle"
const val RAIN = "Rain"
const val SNOW = "Snow"
const val CLOUDS = "Clouds"
const val CLEAR = "Clear"
const val MIST = "Mist"
const val HAZE = "Haze"
const val FOG = "Fog"
const val SMOKE = "Smoke" // pollution
const val DUST = "Dust"// pollution
const val ASH = "Ash"// pollution
const val SAND = "Sand"// pollution
const val SQUALL = "Squall"
const val TORNADO = "Tornado"

/**
 * clouds
 */
const val FEW_CLOUDS = "few clouds"
const val BROKEN_CLOUDS = "broken clouds"
const val OVERCAST_CLOUDS = "overcast clouds"
const val SCATTERED_CLOUDS = "scattered clouds"

/**
 * rain
 */
const val RAGGED_SHOWER_RAIN = "ragged shower rain"
/**
 * WeatherType's branches do not name these descriptions, so under Rain or Drizzle they all reach
 * the moderate-rain default.
 */
const val LIGHT_RAIN = "light rain"
const val MODERATE_RAIN = "moderate rain"
const val HEAVY_INTENSITY_RAIN = "heavy intensity rain"
const val VERY_HEAVY_RAIN = "very heavy rain"
const val EXTREME_RAIN = "extreme rain"
const val FREEZING_RAIN = "freezing rain"

/**
 * These three are grouped with ragged shower rain in WeatherType and switch between day and night
 * rain resources.
 */
const val SHOWER_RAIN = "shower rain"
const val LIGHT_INTENSITY_SHOWER_RAIN = "light intensity shower rain"
const val HEAVY_INTENSITY_SHOWER_RAIN = "heavy intensity shower rain"
