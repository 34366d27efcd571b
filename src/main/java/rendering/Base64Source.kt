/*
 * An ImageSource whose image content is supplied as a base64 string.
 */
package rendering

class Base64Source(val base64: String) : ImageSource
