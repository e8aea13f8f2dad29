/*
 * Supplies the four onboarding pages to a ViewPager. Each page is one inflated item layout whose
 * image is chosen by position. The pager builds pages through instantiateItem, matches them with
 * isViewFromObject and drops them with destroyItem.
 */
package com.cymevik.easytimereminder.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.cymevik.easytimereminder.R

class OnBoardingAdapter(private val context: Context) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Positions 0 to 2 get their own drawable, and any other position falls through to the fourth
     * image. The inflated view itself is returned as the page key, which is why isViewFromObject
     * compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.item_on_boarding, container, false)
        val image = layout.findViewById<ImageView>(R.id.image)
        when (position) {
           0 ->{
               image?.setImageResource(R.drawable.onboard_1)
           }
            1 ->{
                image?.setImageResource(R.drawable.onboard_2)
            }
            2 ->{
                image?.setImageResource(R.drawable.onboard_3)
            }
            else ->{
                image?.setImageResource(R.drawable.onboard_4)
            }
        }
        container.addView(layout, 0)
        return layout
    }

    override fun getCount(): Int {
        return 4
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
}
