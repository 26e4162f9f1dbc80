/*
 * Stand-in for the OpenFeint SDK's OpenFeintDelegate: the game passes an empty subclass and
 * overrides nothing, so it has no members.
 */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
