package qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import org.junit.Test;

/** The four penalty rules and the mask formulas on small grids scored by hand. */
public class QrPenaltyCalculatorTest {

    /** Rows of '0'/'1' (any other char stores -1), row 0 first. */
    private static ByteMatrix grid(String... rows) {
        ByteMatrix m = new ByteMatrix(rows.length == 0 ? 0 : rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++) {
                char c = rows[y].charAt(x);
                m.set(x, y, c == '1' ? 1 : c == '0' ? 0 : -1);
            }
        return m;
    }

    /** The same cells as one column. */
    private static ByteMatrix column(String cells) {
        return grid(cells.split(""));
    }

    @Test
    public void runsOfFiveOrMoreScoreInBothDirectionsIncludingAtTheLineEnd() {
        assertEquals(3, QrPenaltyCalculator.runPenalty(grid("000001")));   // closed by a differing cell
        assertEquals(0, QrPenaltyCalculator.runPenalty(grid("0000100")));  // runs of 4 and 2
        assertEquals(4, QrPenaltyCalculator.runPenalty(grid("1000000")));  // run of 6 reaching the end
        assertEquals(5, QrPenaltyCalculator.runPenalty(column("1111111"))); // a 1-wide column: 7 - 2
        assertEquals(2 * 5 * 3, QrPenaltyCalculator.runPenalty(grid("00000", "00000", "00000", "00000", "00000")));
        assertEquals(0, QrPenaltyCalculator.runPenalty(grid()));
    }

    @Test
    public void everyUniform2x2SquareScoresThreeOverlapsIncluded() {
        assertEquals(12, QrPenaltyCalculator.blockPenalty(grid("111", "111", "111")));
        assertEquals(6, QrPenaltyCalculator.blockPenalty(grid("1100", "1100"))); // a dark and a light square
        assertEquals(0, QrPenaltyCalculator.blockPenalty(grid("10", "11")));
        assertEquals(0, QrPenaltyCalculator.blockPenalty(grid("1111")));
        assertEquals(0, QrPenaltyCalculator.blockPenalty(grid()));
    }

    @Test
    public void finderPatternCountsWhenFourCellsOnOneSideAreClearOffGridCellsCountingAsClear() {
        assertEquals(40, QrPenaltyCalculator.finderPenalty(grid("1011101")));          // touches both edges
        assertEquals(40, QrPenaltyCalculator.finderPenalty(grid("111011101")));        // dark before, off grid after
        assertEquals(40, QrPenaltyCalculator.finderPenalty(grid("11111011101000-")));  // clear after (-1 is light)
        assertEquals(0, QrPenaltyCalculator.finderPenalty(grid("111110111011111")));   // dark on both sides
        assertEquals(0, QrPenaltyCalculator.finderPenalty(grid("110111010001")));      // a dark cell within 4 each side
        assertEquals(0, QrPenaltyCalculator.finderPenalty(grid("101110")));            // too short
        assertEquals(40, QrPenaltyCalculator.finderPenalty(column("11111011101000")));
        assertEquals(0, QrPenaltyCalculator.finderPenalty(column("111110111011111")));
        // One cell starting a horizontal and a vertical pattern adds two.
        assertEquals(80, QrPenaltyCalculator.finderPenalty(grid("1011101", "0000000", "1000000", "1000000",
                "1000000", "0000000", "1000000")));
        assertEquals(0, QrPenaltyCalculator.finderPenalty(grid()));
    }

    @Test
    public void balanceScoresWholeFivePercentBandsAwayFromHalfDark() {
        assertEquals(0, QrPenaltyCalculator.balancePenalty(grid("10")));
        assertEquals(0, QrPenaltyCalculator.balancePenalty(grid("1-")));   // -1 is light
        assertEquals(100, QrPenaltyCalculator.balancePenalty(grid("11", "11")));
        assertEquals(100, QrPenaltyCalculator.balancePenalty(grid("--")));
        // 441 cells, 250 dark: 590 / 441 = 1 band.
        ByteMatrix m = new ByteMatrix(21, 21);
        for (int i = 0; i < 250; i++) m.set(i % 21, i / 21, 1);
        assertEquals(10, QrPenaltyCalculator.balancePenalty(m));
        // 100 cells: 54 dark is under one band, 55 dark is one.
        m = new ByteMatrix(10, 10);
        for (int i = 0; i < 54; i++) m.set(i % 10, i / 10, 1);
        assertEquals(0, QrPenaltyCalculator.balancePenalty(m));
        m.set(4, 5, 1);
        assertEquals(10, QrPenaltyCalculator.balancePenalty(m));
        try {
            QrPenaltyCalculator.balancePenalty(grid());
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void maskFormulasMaskTheCellsWhereTheyGiveZero() {
        // {pattern, x, y, 1 = masked}
        int[][] cases = {
                {0, 1, 1, 1}, {0, 1, 0, 0},
                {1, 5, 2, 1}, {1, 0, 1, 0},
                {2, 3, 1, 1}, {2, 4, 0, 0},
                {3, 1, 2, 1}, {3, 1, 1, 0},
                {4, 2, 1, 1}, {4, 3, 0, 0}, {4, 3, 2, 1}, {4, 0, 2, 0},
                {5, 2, 3, 1}, {5, 0, 5, 1}, {5, 3, 1, 0}, {5, 2, 2, 0},
                {6, 1, 1, 1}, {6, 2, 1, 1}, {6, 3, 1, 0}, {6, 2, 2, 0},
                {7, 0, 0, 1}, {7, 1, 5, 1}, {7, 1, 1, 0}, {7, 2, 1, 0}, {7, 2, 2, 0},
        };
        for (int[] c : cases) {
            assertEquals("mask " + c[0] + " at " + c[1] + "," + c[2], c[3] == 1, QrPenaltyCalculator.isMaskedCell(c[0], c[1], c[2]));
        }
        for (int bad : new int[]{-1, 8}) {
            try {
                QrPenaltyCalculator.isMaskedCell(bad, 0, 0);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
