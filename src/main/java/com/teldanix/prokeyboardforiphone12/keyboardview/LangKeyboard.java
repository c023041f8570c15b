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
        String[] rowTexts = rows.split(" ");
        int rowCount = rowTexts.length, lastRowLength = rowTexts[rowCount - 1].length(), columns = lastRowLength + 3;
        for (String rowText : rowTexts) {
            columns = Math.max(columns, rowText.length());
        }
        int width = context.getResources().getDisplayMetrics().widthPixels, keyWidth = width / columns;
        int keyHeight = height > 0 ? height / (rowCount + 1) : context.getResources().getDimensionPixelSize(R.dimen.ime_key_height);
        total = keyHeight * (rowCount + 1);
        List<Key> keys = getKeys();
        for (Key key : keys) {
            key.height = keyHeight;
            if (key.codes[0] == KEYCODE_SHIFT || key.codes[0] == KEYCODE_DELETE) {
                key.y = (rowCount - 1) * keyHeight;
                key.width = (width - lastRowLength * keyWidth) / 2;
                key.x = key.codes[0] == KEYCODE_SHIFT ? 0 : width - key.width;
            } else {
                key.y = rowCount * keyHeight;
            }
        }
        Row row = new Row(this);
        row.defaultWidth = keyWidth;
        row.defaultHeight = keyHeight;
        for (int i = 0; i < rowCount; i++) {
            int rowLeft = (width - rowTexts[i].length() * keyWidth) / 2;
            for (int j = 0; j < rowTexts[i].length(); j++) {
                Key key = new Key(row);
                key.codes = new int[]{rowTexts[i].charAt(j)};
                key.label = String.valueOf(rowTexts[i].charAt(j));
                key.x = rowLeft + j * keyWidth;
                key.y = i * keyHeight;
                keys.add(key);
            }
        }
    }

    /** The letter rows of a language id (0-45). */
    public static String rowsFor(int lang) {
        return LETTERS[lang];
    }

    @Override
    public int getHeight() {
        return total;
    }

    /** Every key is a candidate: the base class's proximity grid only covers the XML rows. */
    @Override
    public int[] getNearestKeys(int x, int y) {
        int[] all = new int[getKeys().size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }
        return all;
    }
}
