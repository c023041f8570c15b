package com.teldanix.prokeyboardforiphone12.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldanix.prokeyboardforiphone12.R;

import java.util.ArrayList;

/**
 * Fancy font tables for ViewTextStyleAdapter (row i: font[i], nameStyle[i] = the styled a-z,
 * decorative[i] = a decoration around "abc", myArray[i] = an ASCII emoticon) and the share actions.
 */
public class Global {
    public static String[] font;
    public static String[][] nameStyle;
    public static String[] decorative = {
            "★·.·´¯`·.·★ abc ★·.·´¯`·.·★", "꧁ abc ꧂", "꧁༺ abc ༻꧂", "•´¯`•. abc .•´¯`•", "【 abc 】",
            "『 abc 』", "〖 abc 〗", "« abc »", "♥ abc ♥", "☆ abc ☆", "✿ abc ✿", "❀ abc ❀", "♪♫ abc ♫♪",
            "☾ abc ☽", "⚡ abc ⚡", "≋ abc ≋", "▄︻デ abc ══━一", "ıllıllı abc ıllıllı", "◦•●◉✿ abc ✿◉●•◦",
            "(¯`·._.· abc ·._.·´¯)", "»-(¯`·.·´¯)-> abc <-(¯`·.·´¯)-«", "✧･ﾟ: *✧･ﾟ:* abc *:･ﾟ✧*:･ﾟ✧",
            "▁ ▂ ▄ ▅ ▆ ▇ █ abc █ ▇ ▆ ▅ ▄ ▂ ▁", "╰☆☆ abc ☆☆╮", "(っ◔◡◔)っ ♥ abc ♥", "⎝⎝✧ abc ✧⎠⎠"};
    public static String[] myArray = (":-) ;-) :-D :-P :-( :'( :-O :-* <3 </3 B-) O:-) >:-( :-| :-/ ^_^ -_- o_O"
            + " T_T ^o^ >_< (^_^) (o.o) (>_<) \\o/ \\m/").split(" ");

    /** Letters missing from the Mathematical Alphanumeric block, each with its Letterlike Symbols stand-in. */
    private static final int[] HOLES = {0x1D455, 0x210E, 0x1D4BA, 0x212F, 0x1D4BC, 0x210A, 0x1D4C4, 0x2134,
            0x1D53A, 0x2102, 0x1D53F, 0x210D, 0x1D545, 0x2115, 0x1D547, 0x2119, 0x1D548, 0x211A, 0x1D549, 0x211D,
            0x1D551, 0x2124};

    static {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String[]> rows = new ArrayList<>();
        // Styles whose a-z are consecutive code points, given by the code point of their "a".
        String[] styles = {"Bold", "Italic", "Bold Italic", "Script", "Bold Script", "Fraktur", "Double-struck",
                "Bold Fraktur", "Double-struck Capitals", "Sans", "Sans Bold", "Sans Italic", "Sans Bold Italic",
                "Monospace", "Circled", "Negative Circled", "Parenthesized", "Full-width", "Squared",
                "Negative Squared"};
        int[] bases = {0x1D41A, 0x1D44E, 0x1D482, 0x1D4B6, 0x1D4EA, 0x1D51E, 0x1D552, 0x1D586, 0x1D538, 0x1D5BA,
                0x1D5EE, 0x1D622, 0x1D656, 0x1D68A, 0x24D0, 0x1F150, 0x249C, 0xFF41, 0x1F130, 0x1F170};
        for (int style = 0; style < bases.length; style++) {
            String[] row = new String[26];
            for (int i = 0; i < 26; i++) {
                int codePoint = bases[style] + i;
                for (int hole = 0; hole < HOLES.length; hole += 2) {
                    if (HOLES[hole] == codePoint) {
                        codePoint = HOLES[hole + 1];
                    }
                }
                row[i] = new String(Character.toChars(codePoint));
            }
            names.add(styles[style]);
            rows.add(row);
        }
        // Irregular alphabets, a to z (all in the Basic Multilingual Plane).
        String[][] alphabets = {{"Small Capitals", "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ"},
                {"Superscript", "ᵃᵇᶜᵈᵉᶠᵍʰⁱʲᵏˡᵐⁿᵒᵖᑫʳˢᵗᵘᵛʷˣʸᶻ"}};
        for (String[] alphabet : alphabets) {
            String[] row = new String[26];
            for (int i = 0; i < 26; i++) {
                row[i] = String.valueOf(alphabet[1].charAt(i));
            }
            names.add(alphabet[0]);
            rows.add(row);
        }
        // Each letter followed by a combining mark.
        String[][] marks = {{"Strikethrough", "\u0336"}, {"Underline", "\u0332"}, {"Slash", "\u0338"},
                {"Double Underline", "\u0333"}};
        for (String[] mark : marks) {
            String[] row = new String[26];
            for (int i = 0; i < 26; i++) {
                row[i] = (char) ('a' + i) + mark[1];
            }
            names.add(mark[0]);
            rows.add(row);
        }
        font = names.toArray(new String[0]);
        nameStyle = rows.toArray(new String[0][]);
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareToWhatsApp(Activity activity, String text) {
        try {
            activity.getPackageManager().getPackageInfo("com.whatsapp", 0);
            activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .setPackage("com.whatsapp").putExtra(Intent.EXTRA_TEXT, text));
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            View layout = activity.getLayoutInflater().inflate(R.layout.custom_toast, null);
            ((TextView) layout.findViewById(R.id.tvToast)).setText("WhatsApp is not installed");
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(layout);
            toast.show();
        }
    }

    public static void shareText(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
