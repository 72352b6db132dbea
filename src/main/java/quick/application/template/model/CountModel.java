/*
 * Records an x and y pair that the constructor sets once and that never changes.
 */
package quick.application.template.model;

/**
 * A found difference, by the point's position in the mark layer.
 */
public class CountModel {
    public final int x;
    public final int y;

    public CountModel(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
