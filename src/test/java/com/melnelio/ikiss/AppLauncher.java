package com.melnelio.ikiss;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (not a test; README: mvn -B -ntp test -Dtest=AppLauncher): Robolectric, the app's host
 * here, builds MyApplication (TestApp starts the API server's replacement) and MainActivity, lets
 * the first requests finish, writes a PNG of the window to target/screens/ and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        View root = activity.getWindow().getDecorView();
        File png = new File("target/screens/main.png");
        Host.png(root, png);
        System.out.println("screen: " + png.getAbsolutePath());
        for (String text : Host.texts(root)) System.out.println("text: " + text);
    }
}
