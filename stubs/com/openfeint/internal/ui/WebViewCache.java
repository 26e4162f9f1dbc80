/*
 * Stand-in for the OpenFeint SDK's WebViewCache: there are no web views, so resync does nothing.
 */
package com.openfeint.internal.ui;

public class WebViewCache {

	public static void resync() {
	}
}
