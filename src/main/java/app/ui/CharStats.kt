/*
 * Mutable tallies of character classes and same-class neighbours, filled in by the password
 * scorer.
 */
package app.ui

internal class CharStats(
    var uppers: Int = 0,
    var lowers: Int = 0,
    var digits: Int = 0,
    var symbols: Int = 0,
    var upperPairs: Int = 0,
    var lowerPairs: Int = 0,
    var digitPairs: Int = 0,
    var symbolPairs: Int = 0
)
