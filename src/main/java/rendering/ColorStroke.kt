/*
 * A StrokeFill whose stroke is painted with the given ColorParams.
 */
package rendering

class ColorStroke(val color: ColorParams) : StrokeFill {
}
