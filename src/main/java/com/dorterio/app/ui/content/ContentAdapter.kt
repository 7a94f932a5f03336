/*
 * Binds a list of ContentModel items into row_user views, showing each user's photo, full name and
 * username, along with a follow action and a block icon. Taps on the action button or the block
 * icon go to the ContentClickListener with that row's item. Taps on the photo or either name open
 * the profile for the username. The shown list lives in data, which comes from the constructor and
 * is replaced only through swapData.
 */
package com.dorterio.app.ui.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorterio.app.R
import com.dorterio.app.model.ContentModel
import com.dorterio.app.util.clickListener
import com.dorterio.app.util.gone
import com.dorterio.app.util.openInstagramProfile
import com.dorterio.app.util.visible
import kotlinx.android.synthetic.main.row_user.view.*

class ContentAdapter(var type: Int? = 0, var mutableList: List<ContentModel>, val contentClickListener: ContentClickListener) : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

    // Starts as the constructor list and is replaced by swapData; the item count and every bind
    // read from it.
    private var data: List<ContentModel> = mutableList


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        // Inflates without attaching the view, because the RecyclerView attaches the row itself.
        return ContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_user, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = data[position]
        // The default_user image shows while item.pp loads.
        Glide.with(holder.itemView.context).load(item.pp).apply(RequestOptions().placeholder(R.drawable.default_user)).into(holder.itemView.rnd_content_photo)

        holder.itemView.txt_content_full_name.text = item.fullName
        holder.itemView.txt_content_username.text = item.username

        // A null following leaves the action text and listener as the row's previous bind set
        // them.
        item.following?.let { isFollowing ->
            if (isFollowing)
                holder.itemView.run {
                    this.txt_user_action.text = context.getString(R.string.takip_et)
                    sl_user_action.setOnClickListener { contentClickListener.follow(item) }
                }
            else
                holder.itemView.run {
                    this.txt_user_action.text = context.getString(R.string.takibi_b_rak)
                    sl_user_action.setOnClickListener { contentClickListener.unfollow(item) }
                }
        }

        // The photo, full name and username all open the profile; a null username makes the tap do
        // nothing.
        holder.itemView.sl_content_photo.setOnClickListener {
            item.username?.let { openInstagramProfile(holder.itemView.context, it) }
        }
        holder.itemView.txt_content_full_name.setOnClickListener {
            item.username?.let { openInstagramProfile(holder.itemView.context, it) }
        }
        holder.itemView.txt_content_username.setOnClickListener {
            item.username?.let { openInstagramProfile(holder.itemView.context, it) }
        }

        // The block below runs next and sets these same views again, so its choices are the ones
        // that remain.
        item.isBlocked?.let { isBlocked ->
            if (isBlocked)
                holder.itemView.run {
                    sl_user_action.gone()
                    img_is_blocked.visible()
                }
            else
                holder.itemView.run {
                    sl_user_action.visible()
                }
        }

        // A null isBlocked shows the action button and hides the block icon and date.
        if (item.isBlocked == null) {
            holder.itemView.run {
                sl_user_action.visible()
                img_is_blocked.gone()
                txt_block_date.gone()
            }
        } else {
            holder.itemView.run {
                sl_user_action.gone()
                img_is_blocked.visible()
                txt_block_date.visible()
                // Fills the engel_tarihi_s format with blockDate.
                txt_block_date.text = context.getString(R.string.engel_tarihi_s,item.blockDate)
                // isBlocked is non-null in this branch: true shows the red icon, which calls
                // block, and false shows the green icon, which calls unblock.
                if (item.isBlocked!!){
                    img_is_blocked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_block_red))
                    img_is_blocked.clickListener { contentClickListener.block(item) }
                } else {
                    img_is_blocked.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_block_green))
                    img_is_blocked.clickListener { contentClickListener.unblock(item) }
                }

            }
        }

    }


    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ContentModel) {
            itemView.setOnClickListener {

            }
        }
    }

    // Replaces the whole list and redraws every row, since no per-item change is reported.
    fun swapData(data: List<ContentModel>){
        this.data = data
        notifyDataSetChanged()
    }


}
