/*
 * Starts the app under Robolectric and captures its first screen. A local AppServer is started
 * once for the class, and its base URL is set as the system property AppConfig.HOST_URL_PROPERTY
 * before any activity is built. The single test launches SplashActivity and lets the main looper
 * run for a while. It then reads the screen from ActivityManager's top activity, which can be a
 * later screen than the one launched. The texts of that screen and of a showing dialog are
 * printed, and both are drawn into one bitmap.
 */
package com.selviro.suoaiheadset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviro.suoaiheadset.manager.ActivityManager;
import com.selviro.suoaiheadset.other.AppConfig;
import com.selviro.suoaiheadset.ui.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import localserver.AppServer;

/**
 * The start command (README): Robolectric, the app's host here, launches the manifest's launcher activity with
 * the app's server running on this machine, lets the main looper run, prints the texts on the screen and writes
 * a PNG of it to target/app-start.png. Surefire leaves it out of the test run; `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static AppServer sServer;

    @BeforeClass
    public static void startServices() throws Exception {
        sServer = new AppServer();
        sServer.start();
        // Read after start() so the URL is that of the running server.
        System.setProperty(AppConfig.HOST_URL_PROPERTY, sServer.getBaseUrl());
    }

    @AfterClass
    public static void stopServices() {
        sServer.stop();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start, resume and visible.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Long.getLong falls back to 3 when the property is missing or not a number; for example,
        // -Dapp.start.seconds=10 waits ten seconds.
        long seconds = Long.getLong("app.start.seconds", 3);
        // Advances the paused main looper's clock, running every task posted for a time within
        // that span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));

        Activity top = ActivityManager.getInstance().getTopActivity();
        View screen = top.getWindow().getDecorView();
        System.out.println("== screen: " + top.getClass().getSimpleName());
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn; with none, dialogView stays
        // null.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog: " + dialog.getClass().getSimpleName());
            printTexts(dialogView);
        }
        writePng(screen, dialogView, new File("target/app-start.png"));
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped along with all its
     * children, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(View screen, View dialog, File file) throws Exception {
        // Math.max keeps width and height at least 1, since createBitmap rejects a zero size when
        // the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // A dialog window sits centred over the screen behind a dim.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.save();
            // Centres the dialog: a 1080x1920 screen and a 900x600 dialog give an offset of (90,
            // 660).
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            // Returns the canvas to its untranslated state.
            canvas.restore();
        }
        // Creates target/ under the working directory if it is not there.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file.getAbsolutePath());
    }
}
