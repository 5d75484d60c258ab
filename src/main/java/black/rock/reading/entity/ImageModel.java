/*
 * Builds asset URLs for twelve bundled covers; each category takes nine covers from a different
 * start, wrapping past the last.
 */
package black.rock.reading.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover images of the cover DIY screen: one list for each of its six categories and one for
 * its bottom strip, as locations of the bundled covers.
 */
public class ImageModel {
    private static final int COVERS = 12;

    /**
     * Returns a fresh list on each call.
     */
    private static List<String> covers(int first, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Numbers run 1 to 12 and wrap: getDatas6 starts at 10 and gives covers 11, 12, 1 and
            // so on up to 7.
            list.add("file:///android_asset/covers/cover" + ((first + i) % COVERS + 1) + ".png");
        }
        return list;
    }

    public static List<String> getDatas() {
        return covers(0, 9);
    }

    public static List<String> getDatas2() {
        return covers(2, 9);
    }

    public static List<String> getDatas3() {
        return covers(4, 9);
    }

    public static List<String> getDatas4() {
        return covers(6, 9);
    }

    public static List<String> getDatas5() {
        return covers(8, 9);
    }

    public static List<String> getDatas6() {
        return covers(10, 9);
    }

    public static List<String> getDatas9() {
        // All twelve covers, in order.
        return covers(0, COVERS);
    }
}
