/*
 * Holds a fixed in-memory catalogue of five games and answers lookups by id and by title text with
 * linear scans. Each entry's content is an HTML page built by page from its title and text.
 * getGames hands out the same list every time. Arrays.asList makes that list fixed-size, so add
 * and remove throw, while set writes through.
 */
package quick.application.template.data;

import com.ofjzwg.pruzqv.bayvht.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quick.application.template.model.DataModel;

/**
 * The game catalogue that Page1 lists and the search screen filters.
 */
public final class GameDataProvider {
    private static final List<DataModel> GAMES = Arrays.asList(
            new DataModel(1, "星际迷航", "冒险", "驾驶飞船穿越星海，寻找失落的星球。", R.drawable.game_pic_1,
                    page("星际迷航", "在浩瀚星海中驾驶飞船探索未知星球，躲避陨石，收集能量。")),
            new DataModel(2, "森林小屋", "经营", "在森林里建起小屋，种菜养花过日子。", R.drawable.game_pic_2,
                    page("森林小屋", "砍树建屋，开垦菜园，和森林里的小动物做朋友。")),
            new DataModel(3, "极速赛车", "竞速", "在城市赛道上飞驰，争夺冠军奖杯。", R.drawable.game_pic_3,
                    page("极速赛车", "选择赛车，在弯道中漂移加速，第一个冲过终点。")),
            new DataModel(4, "方块拼图", "益智", "旋转并放下方块，填满一行即可消除。", R.drawable.game_pic_4,
                    page("方块拼图", "移动和旋转落下的方块，填满整行消除得分。")),
            new DataModel(5, "海底寻宝", "休闲", "潜入深海，避开鲨鱼，打捞沉船宝藏。", R.drawable.game_pic_5,
                    page("海底寻宝", "控制潜水员在珊瑚间穿行，收集金币与宝箱。")));

    private GameDataProvider() {
    }

    private static String page(String title, String text) {
        // For example, page("A", "B") gives <html><body><h2>A</h2><p>B</p></body></html>.
        return "<html><body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
    }

    public static List<DataModel> getGames() {
        return GAMES;
    }

    /** The game with this id, or null when there is none. */
    public static DataModel queryById(long id) {
        for (DataModel game : GAMES) {
            // The ids here run from 1 to 5 with no repeats, so the first match is the only one.
            if (game.getId() == id) {
                return game;
            }
        }
        return null;
    }

    /** The games whose name contains the text. */
    public static List<DataModel> searchByName(String name) {
        List<DataModel> result = new ArrayList<>();
        for (DataModel game : GAMES) {
            // A plain case-sensitive substring test. An empty name matches every game, and a null
            // name throws.
            if (game.getTitle().contains(name)) {
                result.add(game);
            }
        }
        return result;
    }
}
