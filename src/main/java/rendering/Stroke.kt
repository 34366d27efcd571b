package rendering

/**
 * The border that BackgroundParams draws around its fill.
 */
interface Stroke
