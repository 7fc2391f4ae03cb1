/*
 * Fills VIP menu banner pages from VipBannerDataBean items: onCreateHolder inflates
 * banner_vip_menu into an ImageTitleHolder2, and onBindView writes each item's title, tag text and
 * background through that view binding.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.peachu.storeui.R
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapter(
    mDatas: List<VipBannerDataBean>?,
    val mContext: Context
) : BannerAdapter<VipBannerDataBean, ImageTitleHolder2>(mDatas) {

    override fun onBindView(holder: ImageTitleHolder2?, data: VipBannerDataBean?, position: Int, size: Int) {
        // intTitle and mTag are string resource ids resolved through mContext; when either is null
        // the text is set to null and the view shows nothing.
        holder?.viewBinding?.tvTitle?.text = data?.intTitle?.let {
            mContext.getString(it)
        }
        holder?.viewBinding?.tvIntroduction?.text = data?.mTag?.let {
            mContext.getString(it)
        }
        // A null imageResBg leaves the layout's current background untouched.
        data?.imageResBg?.let {
            holder?.viewBinding?.llBanner?.setBackgroundResource(it)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder2 {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.banner_vip_menu, parent, false)
        return ImageTitleHolder2(inflate)
    }

}
