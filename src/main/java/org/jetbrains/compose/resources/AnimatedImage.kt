/*
 * Declares AnimatedImage as an empty class with only the default constructor.
 */
package org.jetbrains.compose.resources

public class AnimatedImage
