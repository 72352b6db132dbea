/*
 * Stores a spot-the-difference level as a LitePal row and builds the starting rows. getData makes
 * sixteen rows, one per beginner picture. Only the first row is unlocked and none is passed.
 * isLock and ispass are ints used as flags, so 0 means locked or not passed.
 */
package quick.application.template.model;

import com.ofjzwg.pruzqv.bayvht.R;

import org.litepal.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * One spot-the-difference level row. isLock 1 means unlocked, ispass 1 means passed.
 */
public class PickModel extends LitePalSupport {
    private int id;
    private int img;
    private int isLock;
    private int ispass;
    private String level;

    /**
     * The default rows, one per picture of the beginner set, in PickActivity's order; only the first is
     * unlocked.
     */
    public static List<PickModel> getData() {
        int[] images = {R.mipmap.v1q1, R.mipmap.v2q1, R.mipmap.v3q1, R.mipmap.v4q1, R.mipmap.v5q1, R.mipmap.v6q1,
                R.mipmap.v7q1, R.mipmap.v8q1, R.mipmap.v9q1, R.mipmap.v10q1, R.mipmap.v11q1, R.mipmap.v12q1,
                R.mipmap.v13q1, R.mipmap.v14q1, R.mipmap.v15q1, R.mipmap.v16q1};
        List<PickModel> data = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            PickModel model = new PickModel();
            // Ids start at 1, so a row's id is its index in images plus one.
            model.setId(i + 1);
            model.setImg(images[i]);
            model.setIsLock(i == 0 ? 1 : 0);
            model.setIspass(0);
            // For example, i = 2 gives the label 第3关.
            model.setLevel("第" + (i + 1) + "关");
            data.add(model);
        }
        return data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
