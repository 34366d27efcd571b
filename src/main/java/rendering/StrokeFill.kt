package rendering

/**
 * What a border is painted with, such as a ColorStroke.
 */
interface StrokeFill
