package com.dorterio.app.ui.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorterio.app.R
import com.dorterio.app.model.Media

/**
 * A row per post: its image, caption and its like count (type 6) or comment count (type 7).
 */
class ContentMediaAdapter(val type: Int, mutableList: List<Media>) : RecyclerView.Adapter<ContentMediaAdapter.MediaViewHolder>() {

    private var data: List<Media> = mutableList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_media, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = data[position]
        Glide.with(holder.itemView.context).load(item.getDisplay_url()).into(holder.image)
        holder.caption.text = item.caption_title
        holder.count.text = (if (type == 6) item.getEdge_media_preview_like() else item.getEdge_media_preview_comment_count()).toString()
    }

    fun swapData(data: List<Media>) {
        this.data = data
        notifyDataSetChanged()
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_media)!!
        val caption: TextView = itemView.findViewById(R.id.txt_media_caption)!!
        val count: TextView = itemView.findViewById(R.id.txt_media_count)!!
    }
}
