// Example start of the game outside the phone: opens Gameclass in a window with libGDX's desktop
// backend, the mouse as touch. It plays the Activity's part and no more: it answers CHECK with a
// status number (menu hidden, vibration off) and prints the other messages it gets.
package com.evlaren.familyremotecontrol;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Family Remote Control");
        config.setWindowedMode(480, 750);
        IActivityRequestHandler activity = mensaje -> {
            if (mensaje == IActivityRequestHandler.CHECK) {
                return 227;
            }
            System.out.println("Message to the Activity: " + mensaje);
            return IActivityRequestHandler.RESULT_NOTHING;
        };
        new Lwjgl3Application(new Gameclass(activity, 227, 1), config);
    }
}
