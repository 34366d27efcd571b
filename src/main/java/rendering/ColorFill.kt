/*
 * A Background that fills with the colour described by ColorParams.
 */
package rendering

class ColorFill(val color: ColorParams) : Background {
}
