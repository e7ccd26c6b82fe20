/*
 * Device stand-in (tests and the start only): Robolectric has no GPU and no EGL, so this shadow of
 * libGDX's AndroidGraphics answers that the device supports OpenGL ES 2.0.
 */
package com.beldezo.keno;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// Always true; libGDX asks EGL.
		return true;
	}
}
