/*
 * Lists the supported currencies, pairing each with its flag drawable, its country-name and
 * currency-name string resources, and a Float rate giving the USD value of one unit. USA has rate
 * 1.0 and is the base every other rate is measured against. coverTargetRate turns a rate into
 * units per USD, so amounts can move between any two entries through USD without a separate rate
 * table.
 */
package com.lorvator.rateswapper.model

import com.lorvator.rateswapper.R

/**
 * rate is USD per one unit of the currency, so a conversion is amount × source rate / target rate;
 * for example, 100 AUD to EUR is 100 × 0.652416 / 1.087463, about 60 EUR.
 */
enum class Country(
    val resFlagId: Int,
    val resCountryId: Int,
    val resMoneyId: Int,
    val rate: Float
) {
    /**
     * Rate 1.0 makes USD the base: its coverTargetRate is also 1.0, and any other rate reads
     * directly as dollars per unit.
     */
    USA(
        R.drawable.ic_flag_us,
        R.string.country_usa,
        R.string.money_usa,
        1.0f
    ),
    Australia(
        R.drawable.ic_flag_australia,
        R.string.country_aud,
        R.string.money_aud,
        0.652416f
    ),
    Myanmar(
        R.drawable.ic_flag_myanmar,
        R.string.country_myanmar,
        R.string.money_myanmar,
        0.000476f
    ),
    Mexico(
        R.drawable.ic_flag_mexico,
        R.string.country_mexico,
        R.string.money_mexico,
        0.05850213f
    ),
    Malaysia(
        R.drawable.ic_flag_malaysia,
        R.string.country_malaysia,
        R.string.money_malaysia,
        0.20982186f
    ),
    Norway(
        R.drawable.ic_flag_norway,
        R.string.country_norway,
        R.string.money_norway,
        0.09470144f
    ),
    NewZealand(
        R.drawable.ic_flag_newzealand,
        R.string.country_new_zealand,
        R.string.money_new_zealand,
        0.6130976f
    ),
    Philippines(
        R.drawable.ic_flag_philippines,
        R.string.country_philippines,
        R.string.money_philippines,
        0.017792f
    ),
    Singapore(
        R.drawable.ic_flag_singapore,
        R.string.country_singapore,
        R.string.money_singapore,
        0.745214f
    ),
    Thai(
        R.drawable.ic_flag_thai,
        R.string.country_thai,
        R.string.money_thai,
        0.02792f
    ),
    /**
     * This is the smallest rate in the table; its inverse is about 24,390 units per USD, and as a
     * Float it keeps only about seven significant digits.
     */
    Vietnam(
        R.drawable.ic_flag_vietnam,
        R.string.country_vietnam,
        R.string.money_vietnam,
        0.000041f
    ),
    China(
        R.drawable.ic_flag_china,
        R.string.country_china,
        R.string.money_china,
        0.140774f
    ),
    Egypt(
        R.drawable.ic_flag_egypt,
        R.string.country_egypt,
        R.string.money_egypt,
        0.032321f
    ),
    EU(
        R.drawable.ic_flag_euro,
        R.string.country_eu,
        R.string.money_eu,
        1.087463f
    ),
    UK(
        R.drawable.ic_flag_uk,
        R.string.country_uk,
        R.string.money_uk,
        1.270468f
    ),
    HongKong(
        R.drawable.ic_flag_hk,
        R.string.country_hongkong,
        R.string.money_hongkong,
        0.127756f
    ),
    Indonesia(
        R.drawable.ic_flag_indonesia,
        R.string.country_indonesia,
        R.string.money_indonesia,
        0.000064f
    ),
    India(
        R.drawable.ic_flag_india,
        R.string.country_india,
        R.string.money_india,
        0.012062f
    ),
    Japan(
        R.drawable.ic_flag_japan,
        R.string.country_japan,
        R.string.money_japan,
        0.006671f
    ),
    SouthKorea(
        R.drawable.ic_flag_south_korea,
        R.string.country_south_korea,
        R.string.money_south_korea,
        0.000755f
    );

    /**
     * Units of this currency per USD, the inverse of [rate]; a ratio of two of them converts
     * between their currencies the other way round, e.g. 100 CNY is 100 / (7.1036 / 1.0) USD.
     */
    fun coverTargetRate(): Float = 1 / rate

}
