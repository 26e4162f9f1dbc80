/*
 * Feeds IntroLoader a tiny atlas plist through a fake Activity and turns each parsed ImageObject
 * into "name x y width height" text for the comparisons.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;

import com.solmeno.primitive.ImageObject;
import com.velrera.imageLoader.IntroLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroLoaderTest {

	/** The frames IntroLoader reads from an atlas plist, handed in as raw resource 7 of an activity. */
	private static List<String> load(final String... pFrames) {
		// Takes its arguments as name and frame pairs, so an odd count would index past the end.
		String plist = "<plist version=\"1.0\"><dict><key>frames</key><dict>";
		for (int i = 0; i < pFrames.length; i += 2)
			plist += "<key>" + pFrames[i] + "</key><dict><key>frame</key><string>" + pFrames[i + 1]
					+ "</string><key>sourceColorRect</key><string>{{1,1},{9,9}}</string></dict>";
		final byte[] bytes = (plist + "</dict></dict></plist>").getBytes();
		final Resources base = RuntimeEnvironment.getApplication().getResources();
		// The Activity returns Resources whose openRawResource serves the built plist, so
		// IntroLoader parses it as it would a raw resource.
		final Activity activity = new Activity() {
			@Override
			public Resources getResources() {
				return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public InputStream openRawResource(final int pId) {
						// Only id 7 yields the plist. Any other id yields an empty stream.
						return new ByteArrayInputStream(pId == 7 ? bytes : new byte[0]);
					}
				};
			}
		};
		final List<String> images = new ArrayList<String>();
		// Reads the parsed frames from the loader's handler.
		for (final ImageObject image : new IntroLoader(activity, 7).myHandler.list_image_object)
			images.add(image.name + " " + image.frame_x_cor + " " + image.frame_y_cor + " " + image.frame_with + " " + image.frame_height);
		return images;
	}

	@Test
	public void readsTheNameAndFrameOfEachImage() {
		// "{{2,3},{40,50}}" becomes x 2, y 3, width 40, height 50.
		assertEquals(Arrays.asList("a.png 2 3 40 50", "b.png 44 0 120 16"), load("a.png", "{{2,3},{40,50}}", "b.png", "{{44,0},{120,16}}"));
	}

	@Test
	public void aFrameThatIsNotPlainNumbersEndsTheParse() {
		// The spaces in b.png's frame stop the parse there, so c.png is missing even though its
		// frame is well formed.
		assertEquals(Arrays.asList("a.png 2 3 40 50"), load("a.png", "{{2,3},{40,50}}", "b.png", "{{4, 5}, {6, 7}}", "c.png", "{{8,9},{10,11}}"));
	}
}
