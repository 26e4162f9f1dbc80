// Stand-in for the GLES1 engine's IModifier: a change applied to an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by at most pSecondsElapsed and returns the seconds used (less once it finishes). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Starts it over. */
	void reset();
}
