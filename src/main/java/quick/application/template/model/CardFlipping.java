/*
 * Holds one card of the memory game. The id, sign and both face images are fixed at construction,
 * while displayFront and disappear are the only fields that change. The id has no getter, so
 * pairing can go only by sign.
 */
package quick.application.template.model;

/**
 * A card of the memory game: two cards pair when their signs are equal. imageBg and imageContent
 * are the face's background and number; displayFront and disappear track its state.
 */
public class CardFlipping {
    private final int id;
    private final int sign;
    private final int imageBg;
    private final int imageContent;
    private boolean displayFront;
    private boolean disappear;

    public CardFlipping(int id, int sign, int imageBg, int imageContent, boolean displayFront, boolean disappear) {
        this.id = id;
        this.sign = sign;
        this.imageBg = imageBg;
        this.imageContent = imageContent;
        this.displayFront = displayFront;
        this.disappear = disappear;
    }

    public int getSign() {
        return sign;
    }

    public int getImageBg() {
        return imageBg;
    }

    public int getImageContent() {
        return imageContent;
    }

    public boolean isDisplayFront() {
        return displayFront;
    }

    public void setDisplayFront(boolean displayFront) {
        this.displayFront = displayFront;
    }

    public boolean isDisappear() {
        return disappear;
    }

    /**
     * Setting disappear leaves displayFront as it is; the two flags change independently.
     */
    public void setDisappear(boolean disappear) {
        this.disappear = disappear;
    }
}
