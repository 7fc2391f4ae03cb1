/*
 * Binds LanguageBean names into rows and marks the row whose index equals checkedPosition. A tap
 * stores the tapped index, rebinds all rows, then passes the index and bean to the listener set
 * through setOnItemClickListener.
 */
package com.cb.peachu.favlan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.favlan.R
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.LanguageBean

/** Single-choice list of app UI languages; a tap moves the check and reports the bean. */
class LanguageAdapter(private val context: Context) : RecyclerView.Adapter<SuperViewHolder>() {
    /**
     * -1 means no row is marked; assigning it from outside does not refresh the rows, so the
     * caller must notify the adapter.
     */
    var checkedPosition = -1
    private val list = ArrayList<LanguageBean>()
    private var listener: ((Int, LanguageBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, LanguageBean) -> Unit) {
        this.listener = listener
    }

    /**
     * Appends without clearing and leaves checkedPosition as it is, so the check stays on the same
     * index in the longer list.
     */
    fun addAll(data: Collection<LanguageBean>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
        holder.getView<TextView>(R.id.tv_name)?.text = list[position].name
        holder.getView<ImageView>(R.id.iv_checked)?.isSelected = position == checkedPosition
        holder.itemView.setOnClickListener {
            // Read at tap time instead of capturing position, since the row may have moved after
            // binding; NO_POSITION means the holder is no longer tied to an item.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            checkedPosition = pos
            notifyDataSetChanged()
            listener?.invoke(pos, list[pos])
        }
    }
}
