/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.galsadex.android.chianFM.modules.config;

public class NullItem {
}
