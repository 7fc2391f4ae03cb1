/*
 * A list item holding a visibility flag, an untyped data list, and a color resource that defaults
 * to white.
 */
package app.ui.anim

import androidx.annotation.ColorRes
import app.ui.list.ListItem
import com.ui.view.R

class DataListItem(val visible: Boolean, val dataList: List<*>) :ListItem {


    @ColorRes
    var colorRes: Int = R.color.white
}
