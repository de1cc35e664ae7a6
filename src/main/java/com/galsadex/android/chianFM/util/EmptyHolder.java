/*
 * Declares an empty package-private class with no members.
 */
package com.galsadex.android.chianFM.util;

class EmptyHolder {
}
