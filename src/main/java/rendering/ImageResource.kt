/*
 * Wraps one ImageSource, such as a URL list, base64, HTML or XML content.
 */
package rendering

class ImageResource(val source: ImageSource) {
}
