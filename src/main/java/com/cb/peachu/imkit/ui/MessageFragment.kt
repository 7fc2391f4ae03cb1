package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cb.peachu.imkit.databinding.FragmentMessageBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Messages tab (route /im/chat/fragment): a title strip over the All, Friends, Super, Like and Liked-me
 * lists; each child reports its row count, shown in its title.
 */
class MessageFragment : Fragment() {
    var viewBinding: FragmentMessageBinding? = null
    /** The pages, made anew each time the pager asks: it may ask again once a page or this view is gone. */
    val mFragments: List<() -> Fragment> = listOf(::ConversationFragment, ::FriendFragment, ::SuperFragment, ::LikeFragment, ::LikeMeFragment)
    private val names = arrayOf("All", "Friends", "Super", "Like", "Liked me")
    private val counts = IntArray(names.size)
    private var navigator: CommonNavigator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMessageBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = viewBinding ?: return
        b.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = mFragments.size
            override fun createFragment(position: Int) = mFragments[position]()
        }
        b.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = b.magicIndicator.onPageSelected(position)
        })
        navigator = CommonNavigator(requireContext()).apply { isAdjustMode = true }
        b.magicIndicator.navigator = navigator
        refreshTitles()
        b.ivBroadcast.setOnClickListener(MessageFragmentClickListener(this, 0))
        b.ivClearHistory.setOnClickListener(MessageFragmentClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
        navigator = null
    }

    private fun refreshTitles() {
        val titles = Array(names.size) { if (counts[it] > 0) "${names[it]}(${counts[it]})" else names[it] }
        navigator?.adapter = MessageTitleAdapter(titles, this, viewBinding?.magicIndicator)
        viewBinding?.let { it.magicIndicator.onPageSelected(it.viewPager2.currentItem) }
    }

    private fun updateNum(index: Int, num: Int) {
        if (counts[index] == num) return
        counts[index] = num
        refreshTitles()
    }

    /** The All page the pager shows now (after the screen is made again, one that it restored). */
    private fun allPage() = childFragmentManager.fragments.firstOrNull { it is ConversationFragment } as ConversationFragment?

    fun updateAllUserNum(num: Int) = updateNum(0, num)
    fun updateFriendUserNum(num: Int) = updateNum(1, num)
    fun updateSuperUserNum(num: Int) = updateNum(2, num)
    fun updateLikeUserNum(num: Int) = updateNum(3, num)
    fun updateLikeMeNum(num: Int) = updateNum(4, num)

    companion object {
        /** The list's "more" menu (do-not-disturb, delete history) of the All page. */
        @JvmStatic
        fun openBroadcastDialog(fragment: MessageFragment, view: View?) {
            fragment.allPage()?.showMoreDialog()
        }

        /** Asks to delete conversations older than 7 days (All page). */
        @JvmStatic
        fun onClearHistoryClick(fragment: MessageFragment, view: View?) {
            fragment.allPage()?.showClearConversationDialog()
        }
    }
}
