/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.hn.app.widget;

class EmptyPlaceholder {
}
