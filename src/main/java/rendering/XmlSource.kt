/*
 * An ImageSource holding XML content, which is private and cannot be read from outside.
 */
package rendering

class XmlSource(private val xml: String) : ImageSource
