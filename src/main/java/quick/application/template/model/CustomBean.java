/*
 * Holds a banner page's id text and image resource, fixed at construction. Only the image can be
 * read from outside.
 */
package quick.application.template.model;

/**
 * A banner page: its id text and the image resource it shows.
 */
public class CustomBean {
    private final String id;
    private final int img;

    public CustomBean(String id, int img) {
        this.id = id;
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
