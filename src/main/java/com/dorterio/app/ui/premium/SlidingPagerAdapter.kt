/*
 * Builds one pager page per PageModel: instantiateItem inflates row_slide, sets its image and text
 * from the model at that position and adds it to the container. It returns the view itself as the
 * page's key, which isViewFromObject matches by equality and destroyItem removes.
 */
package com.dorterio.app.ui.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dorterio.app.R
import com.dorterio.app.model.PageModel

/**
 * A page per PageModel: its image and its text.
 */
class SlidingPagerAdapter(private val context: Context, private val pages: List<PageModel>) : PagerAdapter() {

    override fun getCount() = pages.size

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.row_slide, container, false)
        // The non-null assertions throw when row_slide lacks either id.
        view.findViewById<ImageView>(R.id.img_slide)!!.setImageResource(pages[position].img)
        view.findViewById<TextView>(R.id.txt_slide)!!.setText(pages[position].text)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
}
