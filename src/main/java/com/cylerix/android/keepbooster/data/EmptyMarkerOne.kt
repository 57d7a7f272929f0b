/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.cylerix.android.keepbooster.data

class EmptyMarkerOne
