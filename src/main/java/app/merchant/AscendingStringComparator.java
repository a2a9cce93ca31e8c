/*
 * Sorts strings in ascending lexicographic order via String.compareTo; null arguments throw.
 */
package app.merchant;

import java.util.Comparator;

public class AscendingStringComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        return o1.compareTo(o2);
    }
}
