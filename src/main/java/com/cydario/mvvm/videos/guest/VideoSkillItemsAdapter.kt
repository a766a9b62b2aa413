/*
 * Fills grid cells from SelectionItem values: createView inflates a cell and caches its image and
 * label views in the view's tag, and bindView reuses that cache, so bindView only works on views
 * made by createView.
 */
package com.cydario.mvvm.videos.guest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cydario.R
import com.cydario.model.SelectionItem
import com.cydario.ui.adapters.ItemsAdapter

class VideoSkillItemsAdapter(context: Context, itemList: List<SelectionItem>) : ItemsAdapter<SelectionItem>(context, itemList) {

    override fun bindView(item: SelectionItem, position: Int, view: View) {
        // The cast fails if the view's tag was not set by createView.
        val holder = view.tag as VideoItemViewHolder

        holder.imageView!!.setImageDrawable(item.image)
        holder.textView!!.text = item.text.toUpperCase()
    }

    override fun createView(parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_grid, parent, false)
        val holder = VideoItemViewHolder()
        holder.imageView = view.findViewById<ImageView>(R.id.item_image)
        holder.textView = view.findViewById<TextView>(R.id.item_label)

        view.tag = holder

        return view
    }
}
