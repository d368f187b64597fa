package android.decoration.utils.selectcity;

import android.decoration.messagemodule.model.Area;

import java.util.Comparator;

/**
 * Orders areas by the pinyin initial of their name, A to Z; names that do not start with a
 * letter ("#") go last, "@" entries first.
 */
public class PinyinComparator implements Comparator<Area> {

    private CharacterParser mCharacterParser = new CharacterParser();

    @Override
    public int compare(Area o1, Area o2) {
        String letter1 = getSortLetter(o1.getName());
        String letter2 = getSortLetter(o2.getName());
        if (letter1.equals(letter2)) {
            return 0;
        } else if (letter1.equals("@") || letter2.equals("#")) {
            return -1;
        } else if (letter1.equals("#") || letter2.equals("@")) {
            return 1;
        } else {
            return letter1.compareTo(letter2);
        }
    }

    private String getSortLetter(String name) {
        String selling = mCharacterParser.getSelling(name);
        if (selling.length() > 0) {
            String letter = selling.substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z@]")) {
                return letter;
            }
        }
        return "#";
    }
}
