/*
 * Declares an empty, final class that holds no fields or methods.
 */
package com.draratec.torralin.home;

public final class ActivityResultHandler {
}
