/*
 * Drives the real activity on Robolectric's simulated main looper. After setup and the tab tap, it
 * runs that looper in 40 rounds with 50 ms sleeps, so work posted from other threads can land
 * before the screen is read. The texts come from a depth-first walk of the decor view, and the PNG
 * is drawn from the same view at its laid-out size.
 */
package com.zaldevia.jizhang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevia.jizhang.myapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): runs the app under Robolectric, its host here. Launches MainActivity (through
 * MyApplication), taps the bottom tab given by -Dtab (0 明细 .. 4 我的; default 0), prints the texts on screen and
 * writes target/jizhang-start.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out and have a size for the bitmap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((ViewGroup) activity.findViewById(R.id.bbl)).getChildAt(Integer.getInteger("tab", 0)).performClick();
        // Each round runs whatever is queued on the main looper, then sleeps so background threads
        // can post more; 40 rounds of 50 ms give them about two seconds.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== texts on screen ==");
        printTexts(root);
        // createBitmap throws if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; the target directory must
        // already exist, or the stream throws.
        File png = new File("target/jizhang-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath() + " ==");
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, so texts inside invisible containers
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields are TextViews too, so their texts
        // print.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
