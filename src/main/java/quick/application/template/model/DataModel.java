/*
 * Holds one catalogue entry, with all six values fixed at construction. GameDataProvider builds
 * the entries and searches them by id and by title. In its entries, type is a one-word category
 * such as 冒险 and des a one-sentence summary.
 */
package quick.application.template.model;

/**
 * One game of the catalogue: a row of the game list and the page GameInfoActivity shows.
 */
public class DataModel {
    private final long id;
    private final String title;
    private final String type;
    private final String des;
    private final int img;
    private final String content;

    public DataModel(long id, String title, String type, String des, int img, String content) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.des = des;
        this.img = img;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDes() {
        return des;
    }

    /** The picture's drawable resource. */
    public int getImg() {
        return img;
    }

    /** The game page as an HTML string. */
    public String getContent() {
        return content;
    }
}
