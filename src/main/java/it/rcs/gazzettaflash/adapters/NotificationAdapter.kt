package it.rcs.gazzettaflash.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.messagecenter.Message
import it.rcs.gazzettaflash.R
import it.rcs.gazzettaflash.interfaces.NotificationListener

class NotificationAdapter(private val items: MutableList<Message>, private val listener: NotificationListener) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.notification_title)
        val delete: View = view.requireViewById(R.id.notification_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.itemView.setOnClickListener { listener.onClickNotification(item) }
        holder.delete.setOnClickListener {
            listener.onDeleteNotification(item)
            removeItem(holder.adapterPosition)
        }
    }

    override fun getItemCount() = items.size

    fun updateItems(list: List<Message>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
