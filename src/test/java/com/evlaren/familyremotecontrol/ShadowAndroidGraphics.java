// Test stand-in for the phone's GPU: Robolectric has no EGL, so libGDX's OpenGL ES 2.0 check answers
// yes instead of asking the device. The game view's render thread does not run here.
package com.evlaren.familyremotecontrol;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
