/*
 * Pairs a FillSource with an alpha flag that defaults to false.
 */
package rendering

class ColorParams(
    val source: FillSource,
    val alphaEnabled: Boolean = false
)
