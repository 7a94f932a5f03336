/*
 * Shows a list of Relationship rows, each with a photo, full name, username and one action button.
 * Tapping the button passes the row's Relationship to SearchClickListener, as follow or unfollow
 * depending on isFollowing_by. Tapping the photo or either name opens that username's profile.
 * swapData replaces the list and redraws every row.
 */
package com.dorterio.app.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorterio.app.R
import com.dorterio.app.model.Relationship
import com.dorterio.app.util.openInstagramProfile
import kotlinx.android.synthetic.main.row_user.view.*

class SearchAdapter(
    var mutableList: List<Relationship>,
    val searchClickListener: SearchClickListener
) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    // This starts as the constructor list. swapData later replaces only this reference, so
    // mutableList keeps the first list.
    private var data: List<Relationship> = mutableList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_user, parent, false)
        return SearchViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val thisData = data[position]
        with(holder.itemView) {
            Glide.with(context).load(thisData.profile_pic_url).apply(RequestOptions().placeholder(R.drawable.default_user)).into(rnd_content_photo)
            txt_content_full_name.text = thisData.full_name
            txt_content_username.text = thisData.username
            // When isFollowing_by is true the button shows takip_et and calls follow, otherwise it
            // shows takibi_b_rak and calls unfollow.
            if (thisData.isFollowing_by) {
                txt_user_action.text = context.getString(R.string.takip_et)
                // Rows are recycled, so each bind sets new listeners that capture this position's
                // item in place of the previous one.
                sl_user_action.setOnClickListener {
                    searchClickListener.follow(thisData)
                }
            } else {
                txt_user_action.text = context.getString(R.string.takibi_b_rak)
                sl_user_action.setOnClickListener {
                    searchClickListener.unfollow(thisData)
                }
            }

            sl_content_photo.setOnClickListener {
                // When username is null, all three tap targets do nothing.
                thisData.username?.let {
                    context.openInstagramProfile(it)
                }
            }

            txt_content_full_name.setOnClickListener {
                thisData.username?.let {
                    context.openInstagramProfile(it)
                }
            }
            txt_content_username.setOnClickListener {
                thisData.username?.let {
                    context.openInstagramProfile(it)
                }
            }
        }
    }

    fun swapData(data: List<Relationship>) {
        this.data = data
        // No per-item diff is computed, so every visible row is bound again.
        notifyDataSetChanged()
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Relationship) {
            with(itemView) {
                setOnClickListener {

                }
            }
        }
    }

}
