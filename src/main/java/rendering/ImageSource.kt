package rendering

/**
 * Where an image comes from: inline Base64, a URL list, XML or HTML markup.
 */
interface ImageSource
