/*
 * Scores a grid of modules with four mask-penalty rules of the kind used to pick a QR code mask,
 * and decides for each of eight mask formulas whether a cell is flipped. Every method is static
 * and keeps no state. Each one reads the grid's backing array indexed [y][x] and treats a cell
 * equal to 1 as dark.
 */
package qrcode;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class QrPenaltyCalculator {
    private static final int rule1Penalty = 3;
    private static final int rule2Penalty = 3;
    private static final int rule3Penalty = 40;
    private static final int rule4Penalty = 10;

    private QrPenaltyCalculator() {
    }

    /**
     * Adds the score of every row to the score of every column, so a run is scored once in each
     * direction it lies along.
     */
    static int runPenalty(ByteMatrix matrix) {
        return runPenaltyAlong(matrix, true) + runPenaltyAlong(matrix, false);
    }

    static int blockPenalty(ByteMatrix matrix) {
        byte[][] matrixBytes = matrix.getArray();
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int penalties = 0;
        // Both loops stop one short of the edge because each cell is compared with its right,
        // lower and lower-right neighbours.
        for (int y = 0; y < matrixHeight - 1; ++y) {
            for (int x = 0; x < matrixWidth - 1; ++x) {
                byte value = matrixBytes[y][x];
                // A single mismatch skips the square. Squares of 0s and squares of 1s both count,
                // and overlapping squares count separately: a 3x3 area of one value holds four 2x2
                // squares and scores 12.
                if (value != matrixBytes[y][x + 1] || value != matrixBytes[y + 1][x] || value != matrixBytes[y + 1][x + 1]) {
                    continue;
                }
                ++penalties;
            }
        }
        return rule2Penalty * penalties;
    }

    static int finderPenalty(ByteMatrix matrix) {
        byte[][] matrixBytes = matrix.getArray();
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        int penalties = 0;
        for (int y = 0; y < matrixHeight; ++y) {
            for (int x = 0; x < matrixWidth; ++x) {
                byte[] matrixY = matrixBytes[y];
                // Matches the sequence 1,0,1,1,1,0,1 starting at x, and counts it only if the four
                // cells before it or the four cells after it hold no 1. Cells off the grid count
                // as clear, so a pattern touching an edge qualifies.
                if (x + 6 < matrixWidth && matrixY[x] == 1 && matrixY[x + 1] == 0 && matrixY[x + 2] == 1 && matrixY[x + 3] == 1 && matrixY[x + 4] == 1 && matrixY[x + 5] == 0 && matrixY[x + 6] == 1 && (QrPenaltyCalculator.isRangeClear(matrixY, x - 4, x) || QrPenaltyCalculator.isRangeClear(matrixY, x + 7, x + 11))) {
                    ++penalties;
                }
                // Runs the same test down the column from y, written as a skip condition. One cell
                // can start both a horizontal and a vertical match, and each adds one.
                if (y + 6 >= matrixHeight || matrixBytes[y][x] != 1 || matrixBytes[y + 1][x] != 0 || matrixBytes[y + 2][x] != 1 || matrixBytes[y + 3][x] != 1 || matrixBytes[y + 4][x] != 1 || matrixBytes[y + 5][x] != 0 || matrixBytes[y + 6][x] != 1 || !QrPenaltyCalculator.isColumnRangeClear(matrixBytes, x, y - 4, y) && !QrPenaltyCalculator.isColumnRangeClear(matrixBytes, x, y + 7, y + 11)) continue;
                ++penalties;
            }
        }
        return penalties * rule3Penalty;
    }

    /**
     * Checks the half-open range from..to-1. Indices outside the row are ignored, so a range
     * wholly off the grid reads as clear, and any value other than 1 counts as light.
     */
    private static boolean isRangeClear(byte[] row, int from, int to) {
        boolean isClear = true;
        for (int i = from; i < to; ++i) {
            if (i < 0 || i >= row.length || row[i] != 1) continue;
            isClear = false;
            break;
        }
        return isClear;
    }

    /**
     * Column counterpart of isRangeClear, bounded by the number of rows, matrix.length.
     */
    private static boolean isColumnRangeClear(byte[][] matrix, int column, int from, int to) {
        boolean isClear = true;
        for (int i = from; i < to; ++i) {
            if (i < 0 || i >= matrix.length || matrix[i][column] != 1) continue;
            isClear = false;
            break;
        }
        return isClear;
    }

    static int balancePenalty(ByteMatrix matrix) {
        byte[][] matrixBytes = matrix.getArray();
        int darkPixels = 0;
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        for (int y = 0; y < matrixHeight; ++y) {
            byte[] row = matrixBytes[y];
            for (int x = 0; x < matrixWidth; ++x) {
                if (row[x] != 1) continue;
                ++darkPixels;
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Integer division measures how far the grid is from half dark in whole 5% bands, then
        // scales by 10. For example, with 441 cells and 250 dark: |500-441| = 59, 590/441 = 1,
        // score 10. A grid with no cells makes numTotalCells zero, and the division throws
        // ArithmeticException.
        return Math.abs(darkPixels * 2 - numTotalCells) * 10 / numTotalCells * rule4Penalty;
    }

    /**
     * Returns true when the chosen formula yields 0 for the cell, and throws for any pattern
     * outside 0–7. Java binds + tighter than &, so y + x & 1 means (y + x) & 1.
     */
    static boolean isMaskedCell(int maskPattern, int x, int y) {
        int maskCellState;
        switch (maskPattern) {
            case 0: {
                maskCellState = y + x & 1;
                break;
            }
            case 1: {
                maskCellState = y & 1;
                break;
            }
            case 2: {
                // For example, x = 3 gives 0 and the cell is masked, while x = 4 gives 1 and it is
                // not.
                maskCellState = x % 3;
                break;
            }
            case 3: {
                maskCellState = (y + x) % 3;
                break;
            }
            case 4: {
                maskCellState = (y >>> 1) + x / 3 & 1;
                break;
            }
            case 5: {
                int temp = y * x;
                // For nonnegative coordinates both terms are nonnegative, so the sum is 0 only
                // when the product is even and divisible by 3, that is, a multiple of 6.
                maskCellState = (temp & 1) + temp % 3;
                break;
            }
            case 6: {
                int temp = y * x;
                maskCellState = (temp & 1) + temp % 3 & 1;
                break;
            }
            case 7: {
                // Parsed as ((y * x % 3) + ((y + x) & 1)) & 1.
                maskCellState = y * x % 3 + (y + x & 1) & 1;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
            }
        }
        return maskCellState == 0;
    }

    /**
     * Scans rows when isHorizontal is true (i over height, j over width) and columns otherwise,
     * indexing [j][i]. A run of n equal cells with n ≥ 5 adds n - 2; for example, a run of 7 adds
     * 7 - 5 + 3 = 5.
     */
    private static int runPenaltyAlong(ByteMatrix matrix, boolean isHorizontal) {
        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] matrixBytes = matrix.getArray();
        int penalties = 0;
        for (int i = 0; i < iLimit; ++i) {
            // Starting at -1 means the first cell normally opens a fresh run of length 1.
            byte prevBit = -1;
            int runLength = 0;
            for (int j = 0; j < jLimit; ++j) {
                byte bit = isHorizontal ? matrixBytes[i][j] : matrixBytes[j][i];
                if (bit == prevBit) {
                    ++runLength;
                    continue;
                }
                // A run is scored only when a differing cell ends it.
                if (runLength >= 5) {
                    penalties += runLength - 5 + rule1Penalty;
                }
                runLength = 1;
                prevBit = bit;
            }
            // A run that reaches the end of the line has no differing cell to close it, so it is
            // scored here.
            if (runLength < 5) continue;
            penalties += runLength - 5 + rule1Penalty;
        }
        return penalties;
    }
}
