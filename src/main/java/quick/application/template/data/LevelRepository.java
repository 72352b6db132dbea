/*
 * Turns fixed int tables into lists of index lists, one table per difficulty. There are sixteen
 * beginner levels, the same number as the rows PickModel.getData makes, and six levels each for
 * normal, hard and nightmare. The levels grow from three to five points at beginner to eight or
 * nine at nightmare. Because each call builds new lists, callers may change what they get without
 * touching the tables.
 */
package quick.application.template.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The differences of each level, per difficulty: for each level in PickActivity's order, the
 * indexes into its nine candidate points (0..8: corners, edge midpoints and centre of the mark
 * layer, as PickActivity lists them). Each call returns a new mutable list.
 */
public class LevelRepository {

    public static List<List<Integer>> beginnerPoints() {
        return groups(new int[][]{
                {0, 4, 8}, {1, 5, 7}, {2, 6, 8}, {3, 7, 0}, {0, 2, 4, 6}, {1, 3, 5, 7},
                {8, 0, 4}, {2, 5, 7}, {0, 1, 3, 8}, {4, 6, 2}, {5, 8, 1}, {0, 3, 6, 7},
                {2, 4, 8, 1}, {6, 7, 3}, {0, 5, 2, 8}, {1, 4, 6, 7, 8}});
    }

    public static List<List<Integer>> normalPoints() {
        return groups(new int[][]{
                {0, 1, 2, 3, 8}, {4, 5, 6, 7, 8}, {0, 2, 4, 6, 8}, {1, 3, 5, 7, 0},
                {2, 3, 4, 5, 6}, {0, 1, 6, 7, 8}});
    }

    public static List<List<Integer>> hardPoints() {
        return groups(new int[][]{
                {0, 1, 2, 3, 4, 5}, {3, 4, 5, 6, 7, 8}, {0, 2, 4, 6, 8, 1}, {1, 3, 5, 7, 0, 8},
                {0, 1, 2, 6, 7, 8}, {2, 3, 4, 5, 6, 7}});
    }

    public static List<List<Integer>> nightmarePoints() {
        return groups(new int[][]{
                {0, 1, 2, 3, 4, 5, 6, 7}, {1, 2, 3, 4, 5, 6, 7, 8}, {0, 1, 2, 3, 4, 5, 6, 7, 8},
                {0, 2, 3, 4, 5, 6, 7, 8}, {0, 1, 2, 4, 5, 6, 7, 8}, {0, 1, 2, 3, 4, 5, 6, 7, 8}});
    }

    /**
     * For example, {{0, 4, 8}, {1, 5}} becomes [[0, 4, 8], [1, 5]]. Each row keeps its order and
     * any repeats.
     */
    private static List<List<Integer>> groups(int[][] indexes) {
        List<List<Integer>> groups = new ArrayList<>();
        for (int[] level : indexes) {
            List<Integer> group = new ArrayList<>();
            for (int index : level) {
                group.add(index);
            }
            groups.add(group);
        }
        return groups;
    }
}
