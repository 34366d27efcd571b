/*
 * An ImageSource whose content is supplied as an HTML string.
 */
package rendering

class HtmlSource(val html: String) : ImageSource
