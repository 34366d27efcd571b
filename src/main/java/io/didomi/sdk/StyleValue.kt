package io.didomi.sdk

/**
 * One value of a UI component's style, a key-value map of style values.
 */
class StyleValue
