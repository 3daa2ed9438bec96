/*
 * Declares thirty read-only Int properties, all initialized to literal zero; there is no mutable
 * state, no methods and no constructor parameters.
 */
package wwee.arema.smoorfarena.package13Mods8kmajd

/**
 * Fields are initialized in declaration order at construction, but none reads another, so order
 * never changes a value.
 */
class Class2Mods8kmajd {
    /**
     * Declared first, ahead of the otherwise descending run from 20 to 1.
     */
    val Mods8kmajd16 = 0

    val Mods8kmajd20 = 0

    val Mods8kmajd19 = 0

    val Mods8kmajd18 = 0

    val Mods8kmajd17 = 0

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

    val Mods8kmajd3 = 0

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
