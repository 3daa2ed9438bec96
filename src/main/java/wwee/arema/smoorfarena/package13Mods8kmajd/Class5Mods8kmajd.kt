/*
 * Declares thirty read-only Int properties initialized to zero, with no methods, mutable state or
 * constructor parameters, so any read returns 0.
 */
package wwee.arema.smoorfarena.package13Mods8kmajd

/**
 * Initialization follows declaration order, but each value is a literal, so no field depends on
 * another.
 */
class Class5Mods8kmajd {
    /**
     * Mods8kmajd3 leads, ahead of the run from 20 down to 1 that skips it.
     */
    val Mods8kmajd3 = 0

    val Mods8kmajd20 = 0

    val Mods8kmajd19 = 0

    val Mods8kmajd18 = 0

    val Mods8kmajd17 = 0

    val Mods8kmajd16 = 0

    val Mods8kmajd15 = 0

    val Mods8kmajd14 = 0

    val Mods8kmajd13 = 0

    val Mods8kmajd12 = 0

    val Mods8kmajd11 = 0

    val Mods8kmajd10 = 0

    val Mods8kmajd9 = 0

    val Mods8kmajd8 = 0

    val Mods8kmajd7 = 0

    val Mods8kmajd6 = 0

    val Mods8kmajd5 = 0

    val Mods8kmajd4 = 0

    val Mods8kmajd2 = 0

    val Mods8kmajd1 = 0

    val Mods8kmajd39 = 0

    val Mods8kmajd38 = 0

    val Mods8kmajd37 = 0

    val Mods8kmajd36 = 0

    val Mods8kmajd35 = 0

    val Mods8kmajd34 = 0

    val Mods8kmajd33 = 0

    val Mods8kmajd32 = 0

    val Mods8kmajd31 = 0

    val Mods8kmajd30 = 0
}
