/*
 * Drives FancyFontActivity under Robolectric. Each test types text into etFancyFont, reads back
 * the list rows that the adapter builds, and then taps rows, tabs or dialog buttons to check what
 * the screen produces. The helper styled computes the text a row should show, and row returns the
 * text it does show, so assertions compare one row at a time. rowView is shared by row and by
 * performItemClick, which needs a row view to open the sheet dialog. Every test gets a fresh
 * activity from open, so typed text and the chosen tab never carry over between tests.
 */
package com.teldanix.prokeyboardforiphone12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.activities.FancyFontActivity;
import com.teldanix.prokeyboardforiphone12.common.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FancyFontTest {
    /**
     * This is the same Application the activity runs in, so clipboard writes and packages
     * installed through its shadow PackageManager are visible to the screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FancyFontActivity screen;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so listView and its adapter
        // exist before any test touches them.
        screen = Robolectric.buildActivity(FancyFontActivity.class).setup().get();
    }

    private String row(int i) {
        // Reads the row's textView from a freshly built row, so the text reflects the adapter's
        // current input and tab.
        return ((TextView) rowView(i).findViewById(R.id.textView)).getText().toString();
    }

    private View rowView(int i) {
        // A null convertView makes getView build a new row on every call instead of reusing an old
        // one.
        return screen.listView.getAdapter().getView(i, null, screen.listView);
    }

    /**
     * Maps only lowercase a to z through Global.nameStyle[row] at index c - 'a', so 'h' in row 0
     * becomes nameStyle[0][7]. Any other character, such as the space in "font style", is copied
     * unchanged, so the helper only fits lowercase input.
     */
    private static String styled(int row, String lower) {
        StringBuilder out = new StringBuilder();
        for (char c : lower.toCharArray()) {
            out.append(c >= 'a' && c <= 'z' ? Global.nameStyle[row][c - 'a'] : String.valueOf(c));
        }
        return out.toString();
    }

    @Test
    public void typedTextShowsInEveryFancyStyleAndClearBringsBackThePlaceholder() {
        screen.etFancyFont.setText("hello");
        assertEquals(Global.font.length, screen.listView.getAdapter().getCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < Global.font.length; i++) {
            // Global.font[i] is the failure message, so a mismatch names the style whose row
            // differs.
            assertEquals(Global.font[i], styled(i, "hello"), row(i));
            shown.add(row(i));
        }
        assertEquals(Global.font.length, shown.size()); // every style differs
        // bold; italic h, script e and o from Letterlike Symbols; circled
        assertTrue(shown.containsAll(Arrays.asList("𝐡𝐞𝐥𝐥𝐨", "ℎ𝑒𝑙𝑙𝑜", "𝒽ℯ𝓁𝓁ℴ", "ⓗⓔⓛⓛⓞ")));
        // Once the field is cleared, the rows fall back to the placeholder phrase, checked here
        // only for row 0 in style 0.
        screen.findViewById(R.id.ivClear).performClick();
        assertEquals("", screen.etFancyFont.getText().toString());
        assertEquals(styled(0, "font style"), row(0));
    }

    @Test
    public void decorativeTabPutsTheTextInsideEachDecoration() {
        screen.etFancyFont.setText("hello");
        // Switching to rlDecorative keeps the typed text. Each Global.decorative template holds
        // "abc" where the text goes, so a template of the form XabcY shows XhelloY.
        screen.findViewById(R.id.rlDecorative).performClick();
        for (int i = 0; i < Global.font.length; i++) {
            assertEquals(Global.decorative[i].replace("abc", "hello"), row(i));
        }
    }

    @Test
    public void sheetCopiesAndSharesTheStyledText() {
        screen.etFancyFont.setText("hello");
        // Tapping row 0 opens that row's sheet dialog, which getLatestDialog then returns.
        screen.listView.performItemClick(rowView(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy_dialog).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Row 0 is the bold style, so the clip holds the bold form of the input, not the raw text.
        assertEquals("𝐡𝐞𝐥𝐥𝐨", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second item click opens a new dialog, so getLatestDialog now refers to row 1's sheet
        // rather than the first one.
        screen.listView.performItemClick(rowView(1), 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_dialog).performClick();
        // The started intent carries the ACTION_SEND intent in its EXTRA_INTENT extra, as a
        // chooser does, so the send intent is unwrapped from there.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text equals row 1's shown text, so sharing sends the styled string.
        assertEquals(row(1), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsAppGetsTheTextOrTheUserHearsItIsMissing() {
        screen.etFancyFont.setText("hello");
        screen.listView.performItemClick(rowView(0), 0, 0);
        // With no package named com.whatsapp installed, btn_whatsapp only shows the custom-layout
        // toast. That is why its text is read from tvToast in the toast's view.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_whatsapp).performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals("WhatsApp is not installed", toast.getText().toString());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package with the shadow PackageManager lets the next btn_whatsapp tap
        // find it.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // Opens a fresh sheet for row 0 so that the second btn_whatsapp tap runs with the package
        // present.
        screen.listView.performItemClick(rowView(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_whatsapp).performClick();
        // This time the started intent itself targets com.whatsapp, with no chooser wrapping, and
        // its text is row 0's bold form.
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("𝐡𝐞𝐥𝐥𝐨", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
