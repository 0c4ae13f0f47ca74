/*
 * Converts curve data between text forms and numeric lists and arrays. One form packs fixed-width
 * groups of eight digits. Another is a comma-separated list whose coordinate methods read
 * alternating x,y fields stored at 100 times their size, divide them back and round each to two
 * decimals through the per-thread DecimalFormat. The encodeToString overloads go the other way,
 * multiplying by 100 and flattening a two-dimensional array row by row, with diagramReverse
 * switching between the point-per-row and [xs, ys] layouts. Null, empty or blank input gives an
 * empty list, array or string, and malformed numbers throw NumberFormatException.
 */
package com.dramevo.common.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class SGTUtil {

    /**
     * #0.00 keeps at least one integer digit and exactly two decimals, so 0.5 formats as "0.50".
     * encodeCommaToArray relies on this fixed shape when it deletes the point, and Double.valueOf
     * on it, so the point is always '.' whatever the default locale. DecimalFormat is not
     * thread-safe, so each thread gets its own.
     */
    private static ThreadLocal<DecimalFormat> df =
            ThreadLocal.withInitial(() -> new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)));

    /**
     * 将 3567 编码的 分区曲线数据 转换为list
     *
     * 每8位为一组，前3位和后5位分别作为一个整数
     *
     * 举例：410535673565367436703672363435623542354135153514351435143477345033822815281223932218206119051762159815281471
     *
     * @param sgt
     * @return
     */
    public static List<Integer> encode35ToList(String sgt) {
        List<Integer> list = new ArrayList<>();
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return list;
        }
        // Each 8-character group yields two ints, its first 3 digits and its last 5, so "41053567"
        // gives 410 and 53567. Characters left after the last full group are ignored, and
        // non-digit text throws NumberFormatException.
        for (int i = 0; i < sgt.length() / 8; i++) {
            list.add(Integer.valueOf(sgt.substring(i * 8, i * 8 + 3)));
            list.add(Integer.valueOf(sgt.substring(i * 8 + 3, i * 8 + 8)));
        }
        return list;
    }

    /**
     * 将 3567 编码的 分区曲线数据 转换为array
     * @param sgt   410535673565367436703672363435623542354135153514351435143477345033822815281223932218206119051762159815281471
     * @return
     */
    public static Integer[] encode35Array(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return new Integer[]{};
        }
        List<Integer> list = encode35ToList(sgt);
        // The list holds two values per group, but the array passed in has one slot per group, so
        // toArray allocates a new array of the list's full size. The result length is therefore
        // twice the number of groups.
        return list.toArray(new Integer[sgt.length() / 8]);
    }

    /**
     * 将 3567 编码的 分区曲线数据 转换为逗号分割的字符串
     * @param sgt   410535673565367436703672363435623542354135153514351435143477345033822815281223932218206119051762159815281471
     * @return
     */
    public static String encode35String(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return "";
        }
        // Yields the decoded ints joined with commas, so "41053567" becomes "410,53567".
        return encode35ToList(sgt).stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * 将 逗号分割 的 分区曲线数据 放大100倍后转换为list
     * @param sgt
     * @return
     */
    public static List<Integer> encodeCommaToList(String sgt) {
        List<Integer> list = new ArrayList<>();
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return list;
        }
        // String.split drops trailing empty strings, so "1,2," gives two values, but an empty
        // middle field as in "1,,2" reaches Double.valueOf("") and throws NumberFormatException.
        String[] split = sgt.split(",");
        for (int i = 0; i < split.length; i++) {
            // Math.round rounds half-up: "12.5" becomes 1250 and "0.125" becomes 13. Scaled values
            // must fit in an int, because the cast keeps only the low 32 bits.
            list.add((int) Math.round(Double.valueOf(split[i]) * 100));
        }
        return list;
    }

    /**
     * 将 逗号分割 的 分区曲线数据 放大100倍后转换为array
     * @param sgt
     * @return
     */
    public static Integer[] encodeCommaToArray(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return new Integer[]{};
        }

        String[] split = sgt.split(",");
        Integer[] array = new Integer[split.length];
        for (int i = 0; i < split.length; i++) {
            // Formats to exactly two decimals and deletes the point, so 12.5 becomes "12.50" then
            // 1250, and 0.5 becomes "050" then 50. DecimalFormat rounds half-even by default, so
            // at a tie this differs from encodeCommaToList: 0.125 gives 12 here but 13 there. A
            // scaled value beyond the int range throws NumberFormatException.
            array[i] = Integer.valueOf(df.get().format(Double.valueOf(split[i])).replace(".", ""));
        }
        return array;
    }

    /**
     * 将 逗号分割 的 分区曲线数据 放大100倍后转换为字符串
     * @param sgt
     * @return
     */
    public static String encodeCommaToString(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return "";
        }
        // Yields the same comma-joined ints as encodeCommaToList, so "12.5,0.5" becomes "1250,50".
        return encodeCommaToList(sgt).stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * 将 逗号分割 的 分区曲线数据 依次截取成为 坐标点 的 list
     * @param sgt   0,4240,0,4208,2,4240,4,4272,7,4368,11,4432,14,4464,19,4512,25,4624,30,4736,37,4992,43,5120,51,5344,61,5536,68,5664,78,5968,89,6352,97,6528,109,6848,122,7023,130,7023,144,6895,153,6768,167,6528,181,6384,190,6352,205,6400,220,6559,230,6656,245,6800,259,6831,269,6800,284,6704,294,6640,309,6495,323,6416,332,6416,346,6480,360,6559,369,6608,382,6656,390,6656,402,6623,413,6544,421,6495,431,6416,441,6368,448,6368,456,6384,464,6400,469,6416,476,6416,480,6400,485,6336,490,6256,492,6224,495,6160,498,6144,499,6144,499,6176,499,6208,499,6208,497,6176,496,6128,492,6064,489,6032,485,6016,480,5968,474,6000,469,6032,462,6096,456,6112,448,6128,438,6112,432,6096,421,6032,410,5984,402,5984,390,6000,378,6000,369,6000,356,6000,347,5984,333,5776,319,5280,309,4960,294,4272,280,3696,270,3488,255,3232,240,3296,230,3456,215,3904,205,4128,191,4448,176,4480,167,4400,153,4192,140,3872,131,3696,118,3536,109,3584,97,3744,86,3936,78,4064,68,4304,58,4352,52,4320,43,4240,35,4096,30,4015,23,3936,19,3936,14,4047,9,4160,7,4240,4,4384,1,4448,0,4432,0,4336
     * @return
     */
    public static List<Double[]> encodeToView(String sgt) {
        List<Double[]> list = new ArrayList<>();
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return list;
        }
        String[] split = sgt.split(",");
        for (int i = 0; i < split.length; i++) {
            // Each odd index closes a pair with the field before it, so fields 0 and 1 form the
            // first point. With an odd field count the last field has no partner and is skipped.
            if (i % 2 == 1) {
                // Dividing by 100 and formatting through df rounds each coordinate to two decimals
                // before it is parsed back, so 4240 becomes 42.4 and 7023 becomes 70.23.
                list.add(new Double[]{
                        Double.valueOf(df.get().format(Double.valueOf(split[i - 1]) / 100)),
                        Double.valueOf(df.get().format(Double.valueOf(split[i]) / 100))
                });
            }
        }
        return list;
    }

    /**
     * 将 逗号分割 的 分区曲线数据 依次截取成为 坐标点 的 list
     * @param sgt   0,4240,0,4208,2,4240,4,4272,7,4368,11,4432,14,4464,19,4512,25,4624,30,4736,37,4992,43,5120,51,5344,61,5536,68,5664,78,5968,89,6352,97,6528,109,6848,122,7023,130,7023,144,6895,153,6768,167,6528,181,6384,190,6352,205,6400,220,6559,230,6656,245,6800,259,6831,269,6800,284,6704,294,6640,309,6495,323,6416,332,6416,346,6480,360,6559,369,6608,382,6656,390,6656,402,6623,413,6544,421,6495,431,6416,441,6368,448,6368,456,6384,464,6400,469,6416,476,6416,480,6400,485,6336,490,6256,492,6224,495,6160,498,6144,499,6144,499,6176,499,6208,499,6208,497,6176,496,6128,492,6064,489,6032,485,6016,480,5968,474,6000,469,6032,462,6096,456,6112,448,6128,438,6112,432,6096,421,6032,410,5984,402,5984,390,6000,378,6000,369,6000,356,6000,347,5984,333,5776,319,5280,309,4960,294,4272,280,3696,270,3488,255,3232,240,3296,230,3456,215,3904,205,4128,191,4448,176,4480,167,4400,153,4192,140,3872,131,3696,118,3536,109,3584,97,3744,86,3936,78,4064,68,4304,58,4352,52,4320,43,4240,35,4096,30,4015,23,3936,19,3936,14,4047,9,4160,7,4240,4,4384,1,4448,0,4432,0,4336
     * @return
     */
    public static List<List<Double>> encodeToUseList(String sgt) {
        List<List<Double>> list = new ArrayList<>();
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return list;
        }
        String[] split = sgt.split(",");
        for (int i = 0; i < split.length; i++) {
            // Uses the same pairing and scaling as encodeToView, but each point is a two-element
            // List instead of a Double array.
            if (i % 2 == 1) {
                List<Double> li = new ArrayList<>();
                li.add(Double.valueOf(df.get().format(Double.valueOf(split[i - 1]) / 100)));
                li.add(Double.valueOf(df.get().format(Double.valueOf(split[i]) / 100)));
                list.add(li);
            }
        }
        return list;
    }

    /**
     * 将 逗号分割 的 分区曲线数据 依次截取成为 坐标点 的 二维array
     * @param sgt   0,4240,0,4208,2,4240,4,4272,7,4368,11,4432,14,4464,19,4512,25,4624,30,4736,37,4992,43,5120,51,5344,61,5536,68,5664,78,5968,89,6352,97,6528,109,6848,122,7023,130,7023,144,6895,153,6768,167,6528,181,6384,190,6352,205,6400,220,6559,230,6656,245,6800,259,6831,269,6800,284,6704,294,6640,309,6495,323,6416,332,6416,346,6480,360,6559,369,6608,382,6656,390,6656,402,6623,413,6544,421,6495,431,6416,441,6368,448,6368,456,6384,464,6400,469,6416,476,6416,480,6400,485,6336,490,6256,492,6224,495,6160,498,6144,499,6144,499,6176,499,6208,499,6208,497,6176,496,6128,492,6064,489,6032,485,6016,480,5968,474,6000,469,6032,462,6096,456,6112,448,6128,438,6112,432,6096,421,6032,410,5984,402,5984,390,6000,378,6000,369,6000,356,6000,347,5984,333,5776,319,5280,309,4960,294,4272,280,3696,270,3488,255,3232,240,3296,230,3456,215,3904,205,4128,191,4448,176,4480,167,4400,153,4192,140,3872,131,3696,118,3536,109,3584,97,3744,86,3936,78,4064,68,4304,58,4352,52,4320,43,4240,35,4096,30,4015,23,3936,19,3936,14,4047,9,4160,7,4240,4,4384,1,4448,0,4432,0,4336
     * @return
     */
    public static double[][] encodeToUseArray(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return new double[][]{};
        }

        String[] split = sgt.split(",");
        // Allocates one row per complete pair, and integer division drops an unpaired last field,
        // so 5 fields give 2 rows and the fifth field is never read. j counts the filled rows and
        // advances only on odd indices.
        double[][] array = new double[split.length / 2][2];
        int j = 0;
        for (int i = 0; i < split.length; i++) {
            if (i % 2 == 1) {
                array[j][0] = Double.valueOf(df.get().format(Double.valueOf(split[i - 1]) / 100));
                array[j][1] = Double.valueOf(df.get().format(Double.valueOf(split[i]) / 100));
                j++;
            }
        }
        return array;
    }

    /**
     * 将 逗号分割 的 分区曲线数据 依次截取成为 坐标点 的 二维array，数据个数为奇数时返回空数组
     *
     * @param sgt   0,4240,0,4208,2,4240,4,4272,7,4368,11,4432,14,4464,19,4512,25,4624,30,4736,37,4992,43,5120,51,5344,61,5536,68,5664,78,5968,89,6352,97,6528,109,6848,122,7023,130,7023,144,6895,153,6768,167,6528,181,6384,190,6352,205,6400,220,6559,230,6656,245,6800,259,6831,269,6800,284,6704,294,6640,309,6495,323,6416,332,6416,346,6480,360,6559,369,6608,382,6656,390,6656,402,6623,413,6544,421,6495,431,6416,441,6368,448,6368,456,6384,464,6400,469,6416,476,6416,480,6400,485,6336,490,6256,492,6224,495,6160,498,6144,499,6144,499,6176,499,6208,499,6208,497,6176,496,6128,492,6064,489,6032,485,6016,480,5968,474,6000,469,6032,462,6096,456,6112,448,6128,438,6112,432,6096,421,6032,410,5984,402,5984,390,6000,378,6000,369,6000,356,6000,347,5984,333,5776,319,5280,309,4960,294,4272,280,3696,270,3488,255,3232,240,3296,230,3456,215,3904,205,4128,191,4448,176,4480,167,4400,153,4192,140,3872,131,3696,118,3536,109,3584,97,3744,86,3936,78,4064,68,4304,58,4352,52,4320,43,4240,35,4096,30,4015,23,3936,19,3936,14,4047,9,4160,7,4240,4,4384,1,4448,0,4432,0,4336
     * @return
     */
    public static Double[][] encodeToDoubleArray(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return new Double[][]{};
        }
        String[] split = sgt.split(",");
        // Unlike encodeToUseArray, an odd field count rejects the whole input and returns an empty
        // array instead of dropping the last field.
        if (split.length % 2 != 0) {
            return new Double[][]{};
        }
        int totalPointNum = split.length / 2;
        Double[][] rs = new Double[totalPointNum][];
        for (int i = 0; i < totalPointNum; i++) {
            // Point i takes fields 2i and 2i+1, so "0,4240,2,4208" gives [[0.0, 42.4], [0.02,
            // 42.08]].
            rs[i] = new Double[]{
                Double.valueOf(df.get().format(Double.valueOf(split[i * 2]) / 100)),
                Double.valueOf(df.get().format(Double.valueOf(split[i * 2 + 1]) / 100))
            };
        }
        return rs;
    }

    /**
     * 将 逗号分割 的 分区曲线数据 拆分为 前半部分x数组 和 后半部分y数组 的 二维array
     * @param sgt
     * @return
     */
    public static Double[][] encodeToDoubleArrayReverse(String sgt) {
        if (StringUtil.isBlankOrEmpty(sgt)) {
            return new Double[][]{};
        }
        String[] split = sgt.split(",");
        if (split.length % 2 != 0) {
            return new Double[][]{};
        }
        int totalPointNum = split.length / 2;
        // Row 0 holds the x values from the first half of the fields and row 1 the y values from
        // the second half, so "1,2,3,4" gives [[0.01, 0.02], [0.03, 0.04]].
        Double[][] rs = new Double[2][totalPointNum];
        for (int i = 0; i < totalPointNum; i++) {
            rs[0][i] = Double.valueOf(df.get().format(Double.valueOf(split[i]) / 100));
            // The y value for point i sits totalPointNum fields later, so with 4 fields point 0
            // pairs field 0 with field 2.
            rs[1][i] = Double.valueOf(df.get().format(Double.valueOf(split[i + totalPointNum]) / 100));
        }
        return rs;
    }

    /**
     * 将 【二维数组】 编码成为 【逗号分割】的字符串
     * @param gt
     * @return
     */
    public static String encodeToString(Double[][] gt){
        // Only the first row is checked for emptiness. Later rows may have any length and are
        // flattened in row order, and a null Double element throws NullPointerException when it is
        // unboxed for the multiplication.
        if (gt == null || gt.length == 0 || gt[0].length == 0) {
            return "";
        }
        String sgtStr = "";
        for(int i=0;i<gt.length;i++){
            for(int j=0;j<gt[i].length;j++){
                if( i == 0 && j == 0){
                    // Math.round returns a long, so each value is written as a whole number of
                    // hundredths: 42.4 gives 4240 and 0.125 gives 13. Flattening [[0.0, 42.4],
                    // [0.02, 42.08]] yields "0,4240,2,4208", which is the input of
                    // encodeToDoubleArray. Flattening an [xs, ys] array yields the half-split
                    // layout that encodeToDoubleArrayReverse reads.
                    sgtStr += Math.round(gt[i][j]*100);
                } else {
                    sgtStr += ","+Math.round(gt[i][j]*100);
                }
            }
        }
        return sgtStr;
    }

    /**
     * 将 【二维数组】 编码成为 【逗号分割】的字符串
     * @param gt
     * @return
     */
    public static String encodeToString(double[][] gt){
        // Applies the same flattening to primitive arrays, which cannot hold nulls. For
        // whole-number fields it reverses encodeToUseArray.
        if (gt == null || gt.length == 0 || gt[0].length == 0) {
            return "";
        }
        String sgtStr = "";
        for(int i=0;i<gt.length;i++){
            for(int j=0;j<gt[i].length;j++){
                if( i == 0 && j == 0){
                    sgtStr += Math.round(gt[i][j]*100);
                } else{
                    sgtStr += ","+Math.round(gt[i][j]*100);
                }
            }
        }

        return sgtStr;
    }

    /**
     * 将 【二维数组】进行行列逆转
     * @param gt
     * @return
     */
    public static Double[][] diagramReverse(Double[][] gt) {
        if (gt == null || gt.length == 0 || gt[0].length == 0) {
            return new Double[][]{};
        }
        int rows = gt.length;
        int cols = gt[0].length;
        // The column count comes from the first row, so every row needs at least that many
        // elements or indexing throws ArrayIndexOutOfBoundsException, and extra elements in longer
        // rows are dropped. Transposing the [xs, ys] result of encodeToDoubleArrayReverse gives
        // one [x, y] row per point.
        Double[][] rs = new Double[cols][rows];
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < cols; ++j) {
                rs[j][i] = gt[i][j];
            }
        }
        return rs;
    }

    public static void main(String[] args) {
        String sgt = "0,4240,0,4208,2,4240,4,4272,7,4368,11,4432,14,4464,19,4512,25,4624,30,4736,37,4992,43,5120,51,5344,61,5536,68,5664,78,5968,89,6352,97,6528,109,6848,122,7023,130,7023,144,6895,153,6768,167,6528,181,6384,190,6352,205,6400,220,6559,230,6656,245,6800,259,6831,269,6800,284,6704,294,6640,309,6495,323,6416,332,6416,346,6480,360,6559,369,6608,382,6656,390,6656,402,6623,413,6544,421,6495,431,6416,441,6368,448,6368,456,6384,464,6400,469,6416,476,6416,480,6400,485,6336,490,6256,492,6224,495,6160,498,6144,499,6144,499,6176,499,6208,499,6208,497,6176,496,6128,492,6064,489,6032,485,6016,480,5968,474,6000,469,6032,462,6096,456,6112,448,6128,438,6112,432,6096,421,6032,410,5984,402,5984,390,6000,378,6000,369,6000,356,6000,347,5984,333,5776,319,5280,309,4960,294,4272,280,3696,270,3488,255,3232,240,3296,230,3456,215,3904,205,4128,191,4448,176,4480,167,4400,153,4192,140,3872,131,3696,118,3536,109,3584,97,3744,86,3936,78,4064,68,4304,58,4352,52,4320,43,4240,35,4096,30,4015,23,3936,19,3936,14,4047,9,4160,7,4240,4,4384,1,4448,0,4432,0,4336";
        // Decodes the sample into [x, y] points scaled down by 100 and prints them, so the first
        // two points are [0.0, 42.4] and [0.0, 42.08].
        double[][] doubles = encodeToUseArray(sgt);
        System.out.println(Arrays.deepToString(doubles));
    }

}
