/*
 * Follows up to five screens, each given one second of idle time. It stops at the first screen
 * that starts nothing else, then prints that screen's visible text and renders its decor view.
 * NATIVE graphics mode makes draw() produce real pixels, and the qualifiers fix the layout size.
 */
package com.vallenix.tutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): opens the app through its launcher under Robolectric against the
 * backend replacement, follows the screens it opens, prints what the last one shows and saves a PNG
 * of it as target/screen.png. Not part of the test run (excluded in pom.xml).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        idleFor(1000);
        // The cap of five keeps two screens that keep starting each other from looping forever.
        for (int i = 0; i < 5; i++) {
            idleFor(1000);
            // getNextStartedActivity consumes the recorded intent. open() builds the next screen
            // from it, and that screen becomes the one polled.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = open(next);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        print(root);
        // At xhdpi one dp is two pixels, so a full-window decor view of 360 by 640 dp becomes a
        // bitmap of about 720 by 1280.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence hint = text.getHint();
            // A TextInputLayout keeps the hint on itself and places its EditText inside an inner
            // frame, so the hint is looked up two parents up.
            if (hint == null && text.getParent().getParent() instanceof TextInputLayout) {
                hint = ((TextInputLayout) text.getParent().getParent()).getHint();
            }
            // An empty field prints its hint in brackets, or "[null]" when it has no hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + hint + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
