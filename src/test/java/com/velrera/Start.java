/*
 * The start command (see README): runs the game under Robolectric, its host here, on an 800x480
 * landscape screen, lets the engine run until the main menu is up, and prints what the current
 * scene holds. It is left out of the test run and started by name.
 */
package com.velrera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		final HotChicks game = Robolectric.buildActivity(HotChicks.class).setup().windowFocusChanged(true).get();
		// The intro shows while the loading runs on the engine's frames; then the menu is up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		final Scene scene = game.getEngine().getScene();
		for (int i = 0; i < scene.getLayerCount(); i++) {
			final ILayer layer = scene.getLayer(i);
			System.out.println("layer " + i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				System.out.println("  " + describe(layer.getEntity(j)));
			}
		}
	}

	private static String describe(final IEntity pEntity) {
		String what = pEntity.getClass().getSimpleName();
		if (pEntity instanceof AnimatedSprite) {
			final AnimatedSprite sprite = (AnimatedSprite) pEntity;
			what += " " + sprite.getTextureRegion().getSourceName() + " tile " + sprite.getCurrentTileIndex();
		} else if (pEntity instanceof Sprite) {
			what += " " + ((Sprite) pEntity).getTextureRegion().getSourceName();
		} else if (pEntity instanceof ChangeableText) {
			what += " \"" + ((ChangeableText) pEntity).getText() + "\"";
		}
		return what + " at (" + pEntity.getX() + ", " + pEntity.getY() + ")" + (pEntity.isVisible() ? "" : " hidden");
	}
}
