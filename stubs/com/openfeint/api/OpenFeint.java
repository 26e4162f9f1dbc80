/*
 * Stand-in for the OpenFeint SDK's OpenFeint entry point: keeps what it is given and logs no one
 * in; the service itself is com.openfeint.internal.ServiceState.
 */
package com.openfeint.api;

import android.app.Activity;
import android.content.Context;

public class OpenFeint {

	private static Context sContext;
	private static OpenFeintSettings sSettings;
	private static OpenFeintDelegate sDelegate;
	private static Activity sCurrentActivity;

	public static void initializeWithoutLoggingIn(Context pContext, OpenFeintSettings pSettings, OpenFeintDelegate pDelegate) {
		sContext = pContext;
		sSettings = pSettings;
		sDelegate = pDelegate;
	}

	public static void setCurrentActivity(Activity pActivity) {
		sCurrentActivity = pActivity;
	}
}
