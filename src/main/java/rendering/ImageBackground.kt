/*
 * A Background drawn from an image described by ImageParams.
 */
package rendering

class ImageBackground(val image: ImageParams) : Background {
}
