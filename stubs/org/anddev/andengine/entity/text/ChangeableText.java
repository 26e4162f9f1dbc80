// Stand-in for the GLES1 engine's ChangeableText: a text entity whose text can change, up to a maximum length.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
	private final Font mFont;
	private final int mMaxLength;
	private volatile String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pMaxLength) {
		super(pX, pY);
		this.mFont = pFont;
		this.mMaxLength = pMaxLength;
		this.setText(pText);
	}

	/** Text longer than the maximum length is cut. */
	public void setText(final String pText) {
		this.mText = pText.length() > this.mMaxLength ? pText.substring(0, this.mMaxLength) : pText;
	}

	public String getText() {
		return this.mText;
	}
}
