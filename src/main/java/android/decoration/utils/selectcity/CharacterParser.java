package android.decoration.utils.selectcity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音首字母, for sorting and searching place names. Level-1 GB2312 characters are
 * ordered by pinyin, so a character's GB2312 area/position code tells its initial letter;
 * the few place-name characters outside that range (or read differently in place names) are
 * listed in PLACE_INITIALS. Other characters are kept as they are.
 */
public class CharacterParser {

    /**
     * 区位码 where each initial starts (i, u and v begin no syllable), then the end of level 1.
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',
            'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static final Map<Character, Character> PLACE_INITIALS = new HashMap<>();

    static {
        PLACE_INITIALS.put('圳', 'z');
        PLACE_INITIALS.put('崃', 'l');
        PLACE_INITIALS.put('溧', 'l');
        PLACE_INITIALS.put('禺', 'y');
        PLACE_INITIALS.put('邛', 'q');
        PLACE_INITIALS.put('邺', 'y');
        PLACE_INITIALS.put('郫', 'p');
        PLACE_INITIALS.put('闵', 'm');
        PLACE_INITIALS.put('驿', 'y');
        PLACE_INITIALS.put('番', 'p');
    }

    /**
     * 拼音首字母串, lower case: "海淀区" gives "hdq"
     */
    public String getSelling(String chs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            builder.append(getInitial(chs.charAt(i)));
        }
        return builder.toString();
    }

    private char getInitial(char ch) {
        Character initial = PLACE_INITIALS.get(ch);
        if (initial != null) {
            return initial;
        }
        if (ch < 0x80) {
            return ch;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(ch).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return ch;
        }
        if (bytes.length != 2) {
            return ch;
        }
        int secPosValue = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length; i++) {
            if (secPosValue >= SEC_POS_VALUES[i] && secPosValue < SEC_POS_VALUES[i + 1]) {
                return FIRST_LETTERS[i];
            }
        }
        return ch;
    }
}
