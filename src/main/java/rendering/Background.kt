package rendering

/**
 * What fills a background: a ColorFill or an ImageBackground.
 */
interface Background
