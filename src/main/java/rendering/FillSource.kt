package rendering

/**
 * What a ColorParams paints with, such as a GradientFill.
 */
interface FillSource
