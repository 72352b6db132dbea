/*
 * Pairs an article title with the path of its HTML file. It is Serializable, so it can be put into
 * an intent or a bundle.
 */
package quick.application.template.model;

import java.io.Serializable;

/**
 * An article that DetailActivity shows: its title and the HTML file it is read from.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String filePath;

    public ArticleModel(String title, String filePath) {
        this.title = title;
        this.filePath = filePath;
    }
}
