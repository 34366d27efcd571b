/*
 * A FillSource that paints with the gradient described by GradientParams.
 */
package rendering

class GradientFill(val gradient: GradientParams) : FillSource {
}
