/*
 * Stand-in for AdWhirl's AdWhirlLayout: an empty RelativeLayout that fetches and shows no ad.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

	private final String mKeyAdWhirl;

	public AdWhirlLayout(Activity pActivity, String pKeyAdWhirl) {
		super(pActivity);
		this.mKeyAdWhirl = pKeyAdWhirl;
	}
}
