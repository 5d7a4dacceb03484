package com.dorrivik.slbuser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * AppLauncher that also draws the window into target/app.png; needs Robolectric's native runtime,
 * which loads on Linux x86_64 only. Not part of the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppScreenshot extends AppLauncher {

    @Override
    @Test
    public void launch() {
        super.launch();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
