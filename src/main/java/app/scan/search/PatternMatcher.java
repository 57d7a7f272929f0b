package app.scan.search;

public class PatternMatcher {

    /** Length  of  Pattern to be searched for  */
    private int length;

    /** Pattern to search for  */
    private byte[] pattern;

    /** Last‐occurrence table for Boyer‐Moore algorithm   */
    private int[] badCharShift;

    /** Good‐suffix table for Boyer‐Moore algorithm    */
    private int[] goodSuffixShift;

    /**
     * This method pre-calculates the tables badCharShift, goodSuffixShift for the pattern to be searched for.
     * @param pattern - Bytes to search for.
     */
    public PatternMatcher(byte[] pattern) {
        int i = 1;

        this.length = pattern.length;
        // The pattern is stored 1-based with index 0 unused, so a 3-byte pattern fills indices 1
        // to 3.
        this.pattern = new byte[length + 1];
        for (i = 1; i <= length; i++) {
            this.pattern[i] = pattern[i - 1];
        }

        this.badCharShift = new int[256];
        for (i = 0; i < 255; i++) {
            this.badCharShift[i] = length;
        }
        for (i = 1; i <= length; i++) {
            // Bytes are signed, so adding 128 maps -128..127 onto indices 0..255; a later
            // occurrence overwrites an earlier one, leaving the distance from the pattern end.
            this.badCharShift[this.pattern[i] + 128] = length - i;
        }

        int[] suffixes = new int[length + 2];
        this.goodSuffixShift = new int[length + 2];
        for (i = 1; i <= length; i++) {
            this.goodSuffixShift[i] = 2 * length - i;
        }

        // k walks suffix borders: suffixes[j] records where the border of the suffix starting at j
        // begins, and length + 1 means none.
        int k = length + 1;
        for (int j = length; j > 0; j--) {
            suffixes[j] = k;

            while ((k <= length) && (this.pattern[j] != this.pattern[k])) {
                this.goodSuffixShift[k] = min(this.goodSuffixShift[k], length - j);
                k = suffixes[k];
            }

            k--;
        }

        // After the loop, k is where the widest border of the whole pattern starts; earlier
        // positions are capped by it.
        for (i = 1; i <= k; i++) {
            this.goodSuffixShift[i] = min(this.goodSuffixShift[i], length + k - i);
        }

        int l = suffixes[k];
        while (k <= length) {
            while(k <= l) {
                this.goodSuffixShift[k] = min(this.goodSuffixShift[k], l - k + length);
                k++;
            }
            l = suffixes[l];
        }
    }

    /**
     * This method searches for the pattern in text passed as argument.
     *
     * @param text - Bytes to be searched.
     * @return position if pattern is found or –1 otherwise.
     */
    public int search(byte[] text) {

        int k, shift;
        int textLength = text.length;
        // With an empty pattern, j starts at 0, so the loop never runs and position 0 is returned.
        int j = length;
        int i = length;
        int end = min(text.length, textLength);
        // Comparison runs right to left: text[i - 1] is compared with pattern[j], and both move
        // left on a match.
        while (i <= end && j > 0) {
            k = i - 1;
            if (text[k] == pattern[j]) {
                j--;
                i = k;
                continue;
            }
            // On a mismatch, shift by the larger of the bad-character and good-suffix distances,
            // then restart at the pattern end.
            shift = badCharShift[text[k] + 128];
            if (shift <= goodSuffixShift[j]) {
                shift = goodSuffixShift[j];
            }
            i += shift;
            j = length;
        }
        // j reaching 0 means every byte matched, and i is then the 0-based start of the match in
        // text.
        return (j != 0) ? -1 : i;
    }

    /**
     * This method returns a smaller of the 2 Integers.
     * @param a - int
     * @param b - int
     * @return int - smaller of the 2 Integers.
     */
    private static final int min(int a, int b) {

        return ((a < b) ? a : b);
    }
}
