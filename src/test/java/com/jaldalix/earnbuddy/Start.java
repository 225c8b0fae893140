/*
 * Launches MainActivity under Robolectric as the launcher would, prints the text of the balance
 * and header email views, and draws the whole window into target/home.png with native graphics.
 */
package com.jaldalix.earnbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Not a test: starts the app as the launcher would, prints what the home screen shows and saves target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The Firebase and AppLovin stubs deliver their results by posting to the main looper, so
        // this runs them before any view text is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Balance: " + ((TextView) activity.findViewById(R.id.tv_point)).getText());
        System.out.println("Header email: " + ((TextView) activity.findViewById(R.id.emailtextid)).getText());
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Throws FileNotFoundException if the target directory does not exist; the quality value
        // 100 has no effect on lossless PNG output.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
