/*
 * Holds a context and a screen density, loads drawables by resource id and rescales design-screen
 * pixels to this screen.
 */
package com.oblevan.android.app.a20110708016.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Scales design values to this screen and loads the art of the screens.
 */
public class ChangePubClass {

	// The design screen is 480x854 at 240 dpi, a density of 1.5.
	private static final float DESIGN_DENSITY = 1.5f;

	private Context context = null;
	private float density;

	public ChangePubClass(Context context, float density) {
		this.context = context;
		this.density = density;
	}

	// A pixel of the design screen as a pixel of this screen.
	public float changeOneDimensionForY(float value) {
		// At density 2, 300 becomes 300 * 2 / 1.5 = 400; at the design density values pass through
		// unchanged.
		return value * density / DESIGN_DENSITY;
	}

	public Drawable initDrawable(int resId) {
		return context.getResources().getDrawable(resId);
	}
}
