/*
 * Backs the picker grid and keeps the selection as an ordered list beside the shown data. The
 * click listener set in init toggles membership and redraws the whole grid. convert numbers each
 * selected cell by its place in that list, so removing one item renumbers the rest.
 */
package com.welrira.mediaplug

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The picker's grid: a tap selects or unselects a cell; a tap that would pass maxCount calls the
 * max-select listener instead. A selected cell shows its place in the selection.
 */
class PickerMediaAdapter(
    list: MutableList<PickerMedia>,
    private val maxCount: Int,
    preselected: List<PickerMedia> = emptyList()
) : BaseQuickAdapter<PickerMedia, BaseViewHolder>(R.layout.item_picker_media, list) {
    /**
     * A copy, so the caller's preselected list is never changed. Its order is the order the cell
     * numbers show.
     */
    private val selected = ArrayList(preselected)
    private var onMaxSelect: (() -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val media = getItem(position)
            // remove returns false when the item was not selected, so this single call both tests
            // for and performs the unselect. Equality is the data class's: by path and name.
            if (!selected.remove(media)) {
                if (selected.size >= maxCount) {
                    onMaxSelect?.invoke()
                    return@setOnItemClickListener
                }
                selected.add(media)
            }
            notifyDataSetChanged()
        }
    }

    fun setOnMaxSelectListener(listener: () -> Unit) {
        onMaxSelect = listener
    }

    /**
     * Returns a copy, so callers cannot change the adapter's selection.
     */
    fun getSelectedMedia() = ArrayList(selected)

    override fun convert(holder: BaseViewHolder, item: PickerMedia) {
        Glide.with(holder.itemView).load(item.path).centerCrop().into(holder.getView<ImageView>(R.id.iv_picker_media))
        val index = selected.indexOf(item)
        holder.setText(R.id.tv_picker_name, item.name)
            .setText(R.id.tv_picker_check, if (index >= 0) (index + 1).toString() else "")
            .setBackgroundResource(R.id.tv_picker_check, if (index >= 0) R.color.picker_checked else R.color.picker_unchecked)
    }
}
