/*
 * An ImageSource holding a list of URLs; the one-URL constructor wraps its argument in a
 * single-element list.
 */
package rendering

class UrlListSource(val urls: List<String>) : ImageSource {

    constructor(url: String) : this(listOf(url))

}
