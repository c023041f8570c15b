/*
 * Follows at most three screens after the splash, giving each four seconds of main-looper time in
 * 100 ms steps, then builds the activity named by its started intent, with that same intent. A
 * missing intent or component ends the chain early. The keyboard view is never attached to a
 * window, so it is measured to the host window's width with unspecified height and laid out by
 * hand before it is drawn. A zero size becomes a 1×1 bitmap.
 */
package com.teldanix.prokeyboardforiphone12.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.activities.SplashScreenActivity;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start harness: plays the Android host under Robolectric. Starts the stand-in server, launches the
 * launcher activity, lets the main looper run so the app moves on by itself, follows each screen it
 * opens, then brings the keyboard up on a text field. Prints each screen's visible texts and saves
 * a PNG screenshot of each under target/screenshots/. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            for (int screen = 1; activity != null && screen <= 3; screen++) {
                for (int i = 0; i < 40; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(25);
                }
                show(screen + "-" + activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null || next.getComponent() == null ? null : Robolectric
                        .buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            showKeyboard();
        } finally {
            StandInServer.stop();
        }
    }

    private static void showKeyboard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        host.setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputMethodService ime = Robolectric.buildService(SimpleIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        View root = ime.onCreateInputView();
        ime.setInputView(root);
        ime.onStartInputView(info, false);
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(host.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        show("keyboard", root);
    }

    private static void show(String name, View root) throws Exception {
        print(name, root);
        save(name, root);
    }

    private static void print(String name, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // The keyboard draws its keys itself: their labels are its visible texts.
        if (view instanceof KeyboardView && ((KeyboardView) view).getKeyboard() != null) {
            for (Keyboard.Key key : ((KeyboardView) view).getKeyboard().getKeys()) {
                texts.append(' ').append(key.label);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(String name, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screenshot " + out);
    }
}
