package com.happy.fairyland.model;

/**
 * A candidate difference spot, in pixels of the mark layer.
 */
public class DiffPoint {
    public final int x;
    public final int y;

    public DiffPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
