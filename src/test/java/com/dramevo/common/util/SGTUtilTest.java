/*
 * Fixes SGTUtil's conversions from text to numbers and back. Eight-digit groups split into three
 * and five digits, comma lists are scaled by 100, and values taken in pairs are divided by 100
 * into x,y points, with a reverse encoding and a row-column swap. Most tests push one sample
 * through the list, array and string forms to show where they agree and where they differ. The
 * locale and standard-output tests change global state and restore it in finally blocks.
 */
package com.dramevo.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class SGTUtilTest {

    @Test
    public void eightDigitGroupsGiveThreeThenFiveDigits() {
        // The 17th character is not a whole group and is ignored.
        String sgt = "41053567365436741";
        // 41053567 splits into 410 and 53567, and 36543674 into 365 and 43674.
        assertEquals(Arrays.asList(410, 53567, 365, 43674), SGTUtil.encode35ToList(sgt));
        assertArrayEquals(new Integer[]{410, 53567, 365, 43674}, SGTUtil.encode35Array(sgt));
        assertEquals("410,53567,365,43674", SGTUtil.encode35String(sgt));
    }

    @Test
    public void commaValuesAreScaledBy100() {
        // 0.125 rounds half-up in the list and string, half-even in the array.
        String sgt = "1.5,0.05,0.125";
        // 0.125 times 100 is 12.5, an exact tie, which is what exposes the two rounding modes.
        assertEquals(Arrays.asList(150, 5, 13), SGTUtil.encodeCommaToList(sgt));
        assertArrayEquals(new Integer[]{150, 5, 12}, SGTUtil.encodeCommaToArray(sgt));
        assertEquals("150,5,13", SGTUtil.encodeCommaToString(sgt));
    }

    @Test
    public void commaValuesBecomePointsDividedBy100() throws Exception {
        String sgt = "25,4624,300,7023";
        // Values pair up in order: 25,4624 gives the point 0.25, 46.24 and 300,7023 gives 3.0,
        // 70.23; deepToString is needed because each element is an array.
        assertEquals("[[0.25, 46.24], [3.0, 70.23]]", Arrays.deepToString(SGTUtil.encodeToView(sgt).toArray()));
        assertEquals("[[0.25, 46.24], [3.0, 70.23]]", SGTUtil.encodeToUseList(sgt).toString());
        assertArrayEquals(new double[][]{{0.25, 46.24}, {3.0, 70.23}}, SGTUtil.encodeToUseArray(sgt));
        assertArrayEquals(new Double[][]{{0.25, 46.24}, {3.0, 70.23}}, SGTUtil.encodeToDoubleArray(sgt));
        // A thread that starts under a decimal-comma locale still parses its own formatted text.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            FutureTask<String> task = new FutureTask<>(() -> SGTUtil.encodeToUseList(sgt).toString());
            new Thread(task).start();
            // get rethrows a failure in the worker thread, so a parse error there fails this test.
            assertEquals("[[0.25, 46.24], [3.0, 70.23]]", task.get());
        } finally {
            // Restoring the default here keeps the German locale from leaking into later tests
            // even when the task fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void oddCountDropsLastValueOrGivesEmpty() {
        String sgt = "25,4624,300";
        // With three values, the unpaired 300 is dropped by the view, list and primitive array
        // forms, while both Double array forms give no rows at all.
        assertEquals(1, SGTUtil.encodeToView(sgt).size());
        assertEquals(1, SGTUtil.encodeToUseList(sgt).size());
        assertArrayEquals(new double[][]{{0.25, 46.24}}, SGTUtil.encodeToUseArray(sgt));
        assertEquals(0, SGTUtil.encodeToDoubleArray(sgt).length);
        assertEquals(0, SGTUtil.encodeToDoubleArrayReverse(sgt).length);
    }

    @Test
    public void reverseSplitsIntoXRowAndYRow() {
        // Here 1,2 become the row 0.01, 0.02 and 300,400 the row 3.0, 4.0, each divided by 100.
        assertArrayEquals(new Double[][]{{0.01, 0.02}, {3.0, 4.0}}, SGTUtil.encodeToDoubleArrayReverse("1,2,300,400"));
    }

    @Test
    public void arraysEncodeBackToCommaText() {
        // Ragged rows are flattened in row order and multiplied by 100: 0.25, 1.5 then 70.23 give
        // 25,150,7023.
        assertEquals("25,150,7023", SGTUtil.encodeToString(new Double[][]{{0.25, 1.5}, {70.23}}));
        // Decoding and then encoding gives back the same text, so the two directions invert each
        // other for this sample.
        assertEquals("25,4624,300,7023", SGTUtil.encodeToString(SGTUtil.encodeToUseArray("25,4624,300,7023")));
    }

    @Test
    public void diagramReverseSwapsRowsAndColumns() {
        Double[][] gt = {{1.0, 2.0, 3.0}, {4.0, 5.0, 6.0}};
        // A 2-by-3 array becomes 3-by-2, with the element at [i][j] moved to [j][i].
        assertArrayEquals(new Double[][]{{1.0, 4.0}, {2.0, 5.0}, {3.0, 6.0}}, SGTUtil.diagramReverse(gt));
    }

    @Test
    public void mainPrintsTheSampleCurvePoints() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes sure everything main prints reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            SGTUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString();
        assertTrue(printed, printed.startsWith("[[0.0, 42.4], [0.0, 42.08], [0.02, 42.4], [0.04, 42.72], "));
        // Splitting on the separator between points gives one piece per point, so 120 pieces means
        // 120 points were printed.
        assertEquals(120, printed.split("\\], \\[").length);
    }

    @Test
    public void blankInputGivesEmptyResult() {
        for (String blank : new String[]{null, "", "  "}) {
            assertTrue(SGTUtil.encode35ToList(blank).isEmpty());
            assertEquals(0, SGTUtil.encode35Array(blank).length);
            assertEquals("", SGTUtil.encode35String(blank));
            assertTrue(SGTUtil.encodeCommaToList(blank).isEmpty());
            assertEquals(0, SGTUtil.encodeCommaToArray(blank).length);
            assertEquals("", SGTUtil.encodeCommaToString(blank));
            assertTrue(SGTUtil.encodeToView(blank).isEmpty());
            assertTrue(SGTUtil.encodeToUseList(blank).isEmpty());
            assertEquals(0, SGTUtil.encodeToUseArray(blank).length);
            assertEquals(0, SGTUtil.encodeToDoubleArray(blank).length);
            assertEquals(0, SGTUtil.encodeToDoubleArrayReverse(blank).length);
        }
        // The cast selects the Double[][] overload, since a double[][] overload also exists.
        assertEquals("", SGTUtil.encodeToString((Double[][]) null));
        // An array holding a single empty row also encodes to empty text.
        assertEquals("", SGTUtil.encodeToString(new double[][]{{}}));
        assertEquals(0, SGTUtil.diagramReverse(new Double[][]{}).length);
    }
}
