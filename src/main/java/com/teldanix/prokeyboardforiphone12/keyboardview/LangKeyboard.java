package com.teldanix.prokeyboardforiphone12.keyboardview;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import com.teldanix.prokeyboardforiphone12.R;

import java.util.List;

/**
 * A keyboard of letter rows made at run time above the common keys of res/xml/ime_keys.xml: shift
 * and delete beside the last letter row, the bottom row (symbols, emoji, languages, space,
 * templates, enter) below.
 */
public class LangKeyboard extends Keyboard {

    /** Letter rows, split by spaces, of each language of LanguageActivity's list, by language id 0-45. */
    public static final String[] LETTERS = {
            "qwertyuiop asdfghjkl zxcvbnm", // English
            "azertyuiop qsdfghjklm wxcvbn", // English(AZERTY)
            "qwertzuiop asdfghjkl yxcvbnm", // English(QWERTZ)
            "ضصثقفغعهخحجد شسيبلاتنمكطذ ئءؤرىةوزظ", // Arabic
            "явертъуиопшщ асдфгхйключ зьцжбнм", // Bulgarian
            "qwertyuiop asdfghjklç zxcvbnm", // Catalan
            "qwertzuiopšđ asdfghjklčćž yxcvbnm", // Croatian
            "ěščřžýáíé qwertzuiopú asdfghjklů yxcvbnm", // Czech
            "qwertyuiopå asdfghjklæø zxcvbnm", // Danish
            "qwertyuiop asdfghjkl zxcvbnm", // Dutch
            "azertyuiop qsdfghjklm wxcvbn", // Dutch(België)
            "azertyuiopé qsdfghjklmè wxcvbnçà", // French
            "qwertyuiopå asdfghjklöä zxcvbnm", // Finnish
            "ქწერტყუიოპღჭ ასდფგჰჯკლშჟჩ ზხცვბნმთძ", // Georgian
            "qwertzuiopü asdfghjklöä yxcvbnmß", // German
            "ςερτυθιοπ ασδφγηξκλ ζχψωβνμ", // Greek
            "קראטוןםפ שדגכעיחלךף זסבהנמצתץ", // Hebrew
            "ौैाीूबहगदजड ोे्िुपरकतचट ंमनवलसय", // Hindi
            "qwertzuiopőúö asdfghjkléáűü yxcvbnmóí", // Hungarian
            "qwertyuiop asdfghjkl zxcvbnm", // Indonesian
            "qwertyuiopèì asdfghjklòàù zxcvbnmé", // Italian
            "あいうえおかきくけこさし すせそたちつてとなにぬね のはひふへほまみむめもや ゆよらりるれろわをん", // Japanese
            "ㅂㅈㄷㄱㅅㅛㅕㅑㅐㅔ ㅁㄴㅇㄹㅎㅗㅓㅏㅣ ㅋㅌㅊㅍㅠㅜㅡ", // Korean
            "ㅃㅉㄸㄲㅆㅛㅕㅑㅒㅖ ㅁㄴㅇㄹㅎㅗㅓㅏㅣ ㅋㅌㅊㅍㅠㅜㅡ", // Korean(한국어)
            "ąčęėįšųūž qwertyuiop asdfghjkl zxcvbnm", // Lithuanian
            "qwertyuiop asdfghjkl zxcvbnm", // Malay
            "qwertyuiopå asdfghjkløæ zxcvbnm", // Norwegian
            "ضصثقفغعهخحجچ شسیبلاتنمکگ ظطزرذدپوژ", // Persian
            "ąćęłńóśźż qwertyuiop asdfghjkl zxcvbnm", // Polish
            "qwertyuiopã asdfghjklçõ zxcvbnm", // Portuguese
            "qwertyuiopăî asdfghjklșț zxcvbnmâ", // Romanian
            "йцукенгшщзхъ фывапролджэ ячсмитьбю", // Russian
            "љњертзуиопшђ асдфгхјклчћ џцвбнмж", // Serbian
            "qwertyuiop asdfghjklñ zxcvbnm", // Spanish
            "ľščťžýáíé qwertzuiopú asdfghjklôä yxcvbnmň", // Slovak
            "qwertyuiopå asdfghjklöä zxcvbnm", // Swedish
            "qwertyuiop asdfghjklñ zxcvbnm", // Tagalog
            "ๆไำพะัีรนยบล ฟหกดเ้่าสวง ผปแอิืทมใฝ", // Thai
            "qwertyuıopğü asdfghjklşi zxcvbnmöç", // Turkish
            "fgğıodrnhpqw uieaütkmlyşx jövcçzsb", // Turkish(F key)
            "йцукенгшщзхї фівапролджєґ ячсмитьбю", // Ukrainian
            "قوعرتےءیہپ اسدفگحجکل زشچطبنمں", // Urdu
            "ăâđêôơư qwertyuiop asdfghjkl zxcvbnm", // Vietnamese
            "手田水口廿卜山戈人心 日尸木火土竹十大中 重難金女月弓一", // 倉頡
            "ㄅㄉˇˋㄓˊ˙ㄚㄞㄢㄦ ㄆㄊㄍㄐㄔㄗㄧㄛㄟㄣ ㄇㄋㄎㄑㄕㄘㄨㄜㄠㄤ ㄈㄌㄏㄒㄖㄙㄩㄝㄡㄥ", // 注音
            "手田水口廿卜山戈人心 日尸木火土竹十大中 重難金女月弓一", // 速頡
    };
    public static final String SYMBOLS = "1234567890 @#$%&-+()/ *\"':;!?,.";

    private final int total;

    /** rows: letter rows split by spaces; height: the whole keyboard's height in px, -1 for the default key height. */
    public LangKeyboard(Context context, String rows, int height) {
        super(context, R.xml.ime_keys);
        String[] r = rows.split(" ");
        int n = r.length, last = r[n - 1].length(), cols = last + 3;
        for (String s : r) cols = Math.max(cols, s.length());
        int width = context.getResources().getDisplayMetrics().widthPixels, kw = width / cols;
        int kh = height > 0 ? height / (n + 1) : context.getResources().getDimensionPixelSize(R.dimen.ime_key_height);
        total = kh * (n + 1);
        List<Key> keys = getKeys();
        for (Key k : keys) {
            k.height = kh;
            if (k.codes[0] == KEYCODE_SHIFT || k.codes[0] == KEYCODE_DELETE) {
                k.y = (n - 1) * kh;
                k.width = (width - last * kw) / 2;
                k.x = k.codes[0] == KEYCODE_SHIFT ? 0 : width - k.width;
            } else {
                k.y = n * kh;
            }
        }
        Row row = new Row(this);
        row.defaultWidth = kw;
        row.defaultHeight = kh;
        for (int i = 0; i < n; i++) {
            int x = (width - r[i].length() * kw) / 2;
            for (int j = 0; j < r[i].length(); j++) {
                Key k = new Key(row);
                k.codes = new int[]{r[i].charAt(j)};
                k.label = String.valueOf(r[i].charAt(j));
                k.x = x + j * kw;
                k.y = i * kh;
                keys.add(k);
            }
        }
    }

    /** The letter rows of a language id; an unknown id gets English's. */
    public static String rowsFor(int lang) {
        return LETTERS[lang >= 0 && lang < LETTERS.length ? lang : 0];
    }

    @Override
    public int getHeight() {
        return total;
    }

    /** Every key is a candidate: the base class's proximity grid only covers the XML rows. */
    @Override
    public int[] getNearestKeys(int x, int y) {
        int[] all = new int[getKeys().size()];
        for (int i = 0; i < all.length; i++) all[i] = i;
        return all;
    }
}
