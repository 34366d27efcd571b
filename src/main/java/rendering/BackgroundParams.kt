/*
 * Groups a corner radius with an optional fill and an optional border.
 */
package rendering

class BackgroundParams(
    val cornerRadius: Float,
    val fill: Background? = null,
    val border: Stroke? = null
) {
    /**
     * True only for a ColorFill whose color has alphaEnabled; a null fill or any other fill type
     * gives false.
     */
    val transparent = (fill as? ColorFill)?.run {
        return@run this.color.alphaEnabled
    } ?: false
}
