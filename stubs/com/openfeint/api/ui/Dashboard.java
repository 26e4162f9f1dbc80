/*
 * Stand-in for the OpenFeint SDK's Dashboard: shows nothing, only records that it was opened
 * (ServiceState.dashboardOpenCount).
 */
package com.openfeint.api.ui;

import com.openfeint.internal.ServiceState;

public class Dashboard {

	public static void open() {
		ServiceState.dashboardOpened();
	}
}
