/*
 * Runs a spot-the-difference level screen in which taps on an overlay above two images are matched
 * against hidden target points. loadDifficulty fills parallel image lists and the per-level index
 * groups, and LitePal supplies the level rows. onWindowFocusChanged builds candidate points from
 * the overlay's measured size and calls refreshLevel, which uses levelIndex to choose images,
 * title and that level's target subset. Each tap goes through findNearbyPoint to markCorrect or
 * markWrong, and finding every target opens a dialog that saves pass and unlock flags.
 * refreshLevel indexes the image lists, levels and diffPoints, so all three must be filled before
 * it runs.
 */
package quick.application.template.ui.activity.find

import android.content.ContentValues
import android.graphics.PointF
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.ofjzwg.pruzqv.bayvht.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import com.happy.fairyland.model.DiffPoint

import org.litepal.LitePal

import quick.application.template.R as AppR
import quick.application.template.data.LevelRepository
import quick.application.template.ad.AdActivity
import quick.application.template.model.CountModel
import quick.application.template.model.PickModel

class PickActivity : AdActivity() {

    /**
     * Shared index into questionImages, answerImages, revealImages, levels and pointGroups;
     * initViews takes its first value from the intent.
     */
    private var levelIndex = 0
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Caches only successful lookups, so an id that is not found yet is searched again on the next
     * call.
     */
    fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
    /**
     * The three image lists are parallel: entry i of each belongs to level i, and their size is
     * the level count used by the navigation bounds.
     */
    private val questionImages = mutableListOf<Int>()
    private val answerImages = mutableListOf<Int>()
    private val revealImages = mutableListOf<Int>()
    private val diffCounts = mutableListOf<Int>()
    /**
     * Level rows read from LitePal in initViews, indexed by the same levelIndex as the image
     * lists.
     */
    private var levels = listOf<PickModel>()
    /**
     * Candidate target coordinates in overlay pixels, rebuilt on focus gain; pointGroups entries
     * are indices into this list.
     */
    private val diffPoints = mutableListOf<DiffPoint>()
    /**
     * Distinct target coordinates found on the current level; its size measures progress toward
     * completion.
     */
    private val correctClicks = arrayListOf<CountModel>()
    /**
     * One list of diffPoints indices per level; starts with the beginner groups and is replaced in
     * place for other difficulties.
     */
    private val pointGroups = LevelRepository.beginnerPoints()
    /**
     * All targets of the current level; found points stay in this list, and progress is tracked in
     * correctClicks.
     */
    private val remainingPoints = mutableListOf<DiffPoint>()

    companion object {
        // Fills the level table from the defaults on first launch
        @JvmStatic
        fun seedData() {
            // Seeds only when the table is empty, so saved pass and lock flags survive later
            // launches.
            if (LitePal.findAll(PickModel::class.java).isEmpty()) {
                saveDefaultLevels()
            }
        }

        // Copies each default row field by field into a new PickModel and saves it.
        private fun saveDefaultLevels() {
            val defaultData = PickModel.getData()
            defaultData.forEach {
                val level = PickModel()
                level.setId(it.getId())
                level.setImg(it.getImg())
                level.setIsLock(it.getIsLock())
                level.setIspass(it.getIspass())
                level.setLevel(it.getLevel())
                level.save()
            }
        }
    }

    /**
     * x and y are the matched target's coordinates, not the raw tap, so repeated taps near one
     * target add only one entry.
     */
    private fun markCorrect(x: Int, y: Int) {
        if (correctClicks.none { x == it.x && y == it.y }) {
            correctClicks.add(CountModel(x, y))
        }

        // Completion check: for a level with 9 targets, the 9th distinct hit reaches 9 >= 9.
        if (correctClicks.size >= remainingPoints.size) {
            // Only non-last levels get the pass dialog, because that dialog reads the next level's
            // row.
            if (levelIndex < questionImages.size - 1) {
                showPassDialog()
            } else {
                showTimedFailTip(findCachedView(AppR.id.topBar) as QMUITopBarLayout, "恭喜您成功过关")
            }
        }
        Log.d("TAG", "addView: 正确圈数 = ${correctClicks.size}")
        Log.d("TAG", "diffList.size = ${remainingPoints.size}")
        // Inflated with the overlay as parent only to obtain FrameLayout params; attachToRoot is
        // false because the view is added below with margins.
        val correctMarker = LayoutInflater.from(context).inflate(
            R.layout.point_correct_layout,
            findCachedView(AppR.id.markLayout) as FrameLayout,
            false
        ) as FrameLayout

        val params = correctMarker.layoutParams as FrameLayout.LayoutParams
        // Offsets the marker 30dp up and left of the target point, the same 30dp used as the hit
        // radius.
        params.leftMargin = x - QMUIDisplayHelper.dp2px(activity, 30)
        params.topMargin = y - QMUIDisplayHelper.dp2px(activity, 30)

        (findCachedView(AppR.id.markLayout) as FrameLayout).addView(correctMarker, params)
    }

    /**
     * Places the marker at the raw tap position and removes it after 1000 ms through a post on the
     * overlay.
     */
    private fun markWrong(x: Float, y: Float) {
        val wrongMarker = LayoutInflater.from(context).inflate(
            R.layout.point_wrong_layout,
            findCachedView(AppR.id.markLayout) as FrameLayout,
            false
        ) as FrameLayout

        val params = wrongMarker.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = x.toInt() - QMUIDisplayHelper.dp2px(activity, 30)
        params.topMargin = y.toInt() - QMUIDisplayHelper.dp2px(activity, 30)

        (findCachedView(AppR.id.markLayout) as FrameLayout).addView(wrongMarker, params)

        (findCachedView(AppR.id.markLayout) as FrameLayout).postDelayed({
            (findCachedView(AppR.id.markLayout) as FrameLayout).removeView(wrongMarker)
        }, 1000)
    }

    /**
     * Appends to the lists without clearing them; the beginner branch keeps the initial
     * pointGroups, and an unmatched string leaves the lists empty.
     */
    private fun loadDifficulty(difficulty: String) {
        when (difficulty) {
            "入门" -> {
                questionImages.addAll(listOf(
                    R.mipmap.v1q1, R.mipmap.v2q1, R.mipmap.v3q1, R.mipmap.v4q1,
                    R.mipmap.v5q1, R.mipmap.v6q1, R.mipmap.v7q1, R.mipmap.v8q1,
                    R.mipmap.v9q1, R.mipmap.v10q1, R.mipmap.v11q1, R.mipmap.v12q1,
                    R.mipmap.v13q1, R.mipmap.v14q1, R.mipmap.v15q1, R.mipmap.v16q1
                ))
                answerImages.addAll(listOf(
                    R.mipmap.v1q2, R.mipmap.v2q2, R.mipmap.v3q2, R.mipmap.v4q2,
                    R.mipmap.v5q2, R.mipmap.v6q2, R.mipmap.v7q2, R.mipmap.v8q2,
                    R.mipmap.v9q2, R.mipmap.v10q2, R.mipmap.v11q2, R.mipmap.v12q2,
                    R.mipmap.v13q2, R.mipmap.v14q2, R.mipmap.v15q2, R.mipmap.v16q2
                ))
                revealImages.addAll(listOf(
                    R.mipmap.v1r, R.mipmap.v2r, R.mipmap.v3r, R.mipmap.v4r,
                    R.mipmap.v5r, R.mipmap.v6r, R.mipmap.v7r, R.mipmap.v8r,
                    R.mipmap.v9r, R.mipmap.v10r, R.mipmap.v11r, R.mipmap.v12r,
                    R.mipmap.v13r, R.mipmap.v14r, R.mipmap.v15r, R.mipmap.v16r
                ))
                diffCounts.addAll(listOf(9, 6, 9, 7, 6, 9))
            }
            "普通" -> {
                pointGroups.clear()
                pointGroups.addAll(LevelRepository.normalPoints())
                questionImages.addAll(listOf(
                    R.mipmap.p1q1, R.mipmap.p2q1, R.mipmap.p3q1, R.mipmap.p4q1, R.mipmap.p5q1, R.mipmap.p6q1
                ))
                answerImages.addAll(listOf(
                    R.mipmap.p1q2, R.mipmap.p2q2, R.mipmap.p3q2, R.mipmap.p4q2, R.mipmap.p5q2, R.mipmap.p6q2
                ))
                revealImages.addAll(listOf(
                    R.mipmap.p1r, R.mipmap.p2r, R.mipmap.p3r, R.mipmap.p4r, R.mipmap.p5r, R.mipmap.p6r
                ))
                diffCounts.addAll(listOf(10, 8, 9, 9, 9, 8))
            }
            "困难" -> {
                pointGroups.clear()
                pointGroups.addAll(LevelRepository.hardPoints())
                questionImages.addAll(listOf(
                    R.mipmap.k1q1, R.mipmap.k2q1, R.mipmap.k3q1, R.mipmap.k4q1, R.mipmap.k5q1, R.mipmap.k6q1
                ))
                answerImages.addAll(listOf(
                    R.mipmap.k1q2, R.mipmap.k2q2, R.mipmap.k3q2, R.mipmap.k4q2, R.mipmap.k5q2, R.mipmap.k6q2
                ))
                revealImages.addAll(listOf(
                    R.mipmap.k1r, R.mipmap.k2r, R.mipmap.k3r, R.mipmap.k4r, R.mipmap.k5r, R.mipmap.k6r
                ))
                diffCounts.addAll(listOf(7, 6, 9, 8, 6, 9))
            }
            "噩梦" -> {
                pointGroups.clear()
                pointGroups.addAll(LevelRepository.nightmarePoints())
                questionImages.addAll(listOf(
                    R.mipmap.e1q1, R.mipmap.e2q1, R.mipmap.e3q1, R.mipmap.e4q1, R.mipmap.e5q1, R.mipmap.e6q1
                ))
                answerImages.addAll(listOf(
                    R.mipmap.e1q2, R.mipmap.e2q2, R.mipmap.e3q2, R.mipmap.e4q2, R.mipmap.e5q2, R.mipmap.e6q2
                ))
                revealImages.addAll(listOf(
                    R.mipmap.e1r, R.mipmap.e2r, R.mipmap.e3r, R.mipmap.e4r, R.mipmap.e5r, R.mipmap.e6r
                ))
                diffCounts.addAll(listOf(8, 8, 5, 8, 8, 6))
            }
        }
    }

    /**
     * Compares squared distances; with threshold 30 a tap at (40,40) against (20,20) gives
     * 400+400=800 <= 900 and matches. The first match in list order wins.
     */
    private fun findNearbyPoint(clickPos: PointF, threshold: Int): DiffPoint? {
        return remainingPoints.firstOrNull { diff ->
            Math.pow((clickPos.x - diff.x).toDouble(), 2.0) + Math.pow((clickPos.y - diff.y).toDouble(), 2.0) <=
                Math.pow(threshold.toDouble(), 2.0)
        }
    }

    /**
     * refreshLevel also clears the markers and correctClicks for the new level.
     */
    private fun advanceLevel() {
        if (levelIndex < questionImages.size - 1) {
            levelIndex++
            refreshLevel()
        } else {
            Toast.makeText(activity, "已经是最后一个关卡了~", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Marks the current row passed and unlocks the next one by database id before asking the user.
     */
    private fun showPassDialog() {
        val updateValues = ContentValues().apply { put("ispass", 1) }
        val nextValues = ContentValues().apply { put("isLock", 1) }

        LitePal.update(PickModel::class.java, updateValues, levels[levelIndex].getId().toLong())
        // The bound check keeps the unlock update within the level count.
        if (levelIndex + 1 < questionImages.size) {
            LitePal.update(PickModel::class.java, nextValues, levels[levelIndex + 1].getId().toLong())
        }

        QMUIDialog.MessageDialogBuilder(activity)
            .apply {
                setTitle("")
                setMessage("恭喜成功过关，是否进入${levels[levelIndex + 1].getLevel()}")
                // Cancelling empties correctClicks while the correct markers stay, so completion
                // is counted from zero again.
                addAction("取消") { dialog, _ ->
                    correctClicks.clear()
                    dialog.dismiss()
                }
                addAction("确定") { dialog, _ ->
                    advanceLevel()
                    correctClicks.clear()
                    dialog.dismiss()
                }
                show()
            }
    }

    /**
     * Swaps both images and the title, then rebuilds the target set and clears earlier markers.
     */
    private fun refreshLevel() {
        (findCachedView(AppR.id.firstImage) as ImageView).setImageResource(questionImages[levelIndex])
        (findCachedView(AppR.id.secondImage) as ImageView).setImageResource(answerImages[levelIndex])
        (findCachedView(AppR.id.topBar) as QMUITopBarLayout).setTitle(levels[levelIndex].getLevel())

        remainingPoints.clear()
        // Resolves indices into coordinates; a group [0, 4, 8] yields top-left, bottom-right and
        // centre.
        val pointIndices = pointGroups[levelIndex]
        pointIndices.forEach { remainingPoints.add(diffPoints[it]) }

        (findCachedView(AppR.id.diffCountText) as TextView).text = "本关卡共有${remainingPoints.size}处不同"
        (findCachedView(AppR.id.hintText) as TextView).visibility = View.VISIBLE
        (findCachedView(AppR.id.hintLayout) as ConstraintLayout).visibility = View.VISIBLE

        (findCachedView(AppR.id.markLayout) as FrameLayout).removeAllViews()
        correctClicks.clear()
    }

    override fun getLayoutId(): Int = R.layout.activity_pick

    /**
     * Wires navigation, reveal and touch handling, loads beginner data, then reads the level rows.
     */
    override fun initViews() {
        (findCachedView(AppR.id.topBar) as QMUITopBarLayout).addLeftBackImageButton().setOnClickListener { finish() }
        // levelIndex is taken as given from the intent.
        levelIndex = intent.getIntExtra("pos", 0)

        (findCachedView(AppR.id.prevButton) as QMUIAlphaImageButton).setOnClickListener {
            if (levelIndex > 0) {
                levelIndex--
                refreshLevel()
            } else {
                Toast.makeText(activity, "已经是第一个关卡了~", Toast.LENGTH_SHORT).show()
            }
        }

        (findCachedView(AppR.id.nextButton) as QMUIAlphaImageButton).setOnClickListener {
            advanceLevel()
        }

        loadDifficulty("入门")

        (findCachedView(AppR.id.revealButton) as QMUIAlphaImageButton).setOnClickListener {
            (findCachedView(AppR.id.firstImage) as ImageView).setImageResource(revealImages[levelIndex])
            (findCachedView(AppR.id.hintText) as TextView).visibility = View.GONE
            (findCachedView(AppR.id.hintLayout) as ConstraintLayout).visibility = View.GONE
        }

        (findCachedView(AppR.id.markLayout) as FrameLayout).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Hit radius is 30dp converted to pixels for the current screen.
                val point = findNearbyPoint(PointF(event.x, event.y), QMUIDisplayHelper.dp2px(activity, 30))
                if (point == null) {
                    markWrong(event.x, event.y)
                } else {
                    markCorrect(point.x, point.y)
                }
            }
            // Returning true consumes ACTION_DOWN, which Android requires for the listener to go
            // on receiving ACTION_UP.
            true
        }

        // Relies on seedData having filled the table, since the title line indexes levels
        // directly.
        levels = LitePal.findAll(PickModel::class.java)
        (findCachedView(AppR.id.topBar) as QMUITopBarLayout).setTitle(levels[levelIndex].getLevel())
    }

    /**
     * Measured sizes are known once the window has focus; each regain rebuilds the points and
     * calls refreshLevel, which also wipes markers and progress.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val w = (findCachedView(AppR.id.markLayout) as FrameLayout).measuredWidth
            val h = (findCachedView(AppR.id.markLayout) as FrameLayout).measuredHeight

            // Candidate spots: corners, edge midpoints and centre of the mark layer
            diffPoints.clear()
            // With w=1000 and h=600, the points include (500,20), (980,300) and centre (500,300),
            // each kept 20px in from the edges.
            diffPoints.addAll(listOf(
                DiffPoint(20, 20),
                DiffPoint(w / 2, 20),
                DiffPoint(w - 20, 20),
                DiffPoint(w - 20, h / 2),
                DiffPoint(w - 20, h - 20),
                DiffPoint(w / 2, h - 20),
                DiffPoint(20, h - 20),
                DiffPoint(20, h / 2),
                DiffPoint(w / 2, h / 2)
            ))

            refreshLevel()
        }
    }
}
