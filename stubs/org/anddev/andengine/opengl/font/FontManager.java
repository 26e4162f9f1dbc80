// Stand-in for the GLES1 engine's FontManager: remembers the fonts loaded.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mLoaded = new HashSet<Font>();

	public FontManager() {
	}

	public synchronized void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.mLoaded.add(font);
		}
	}
}
