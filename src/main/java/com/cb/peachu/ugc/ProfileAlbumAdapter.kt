/*
 * Shows the current user's profile album in a grid of at most six tiles: stored photo and video
 * entries followed by an add tile, which is any entry whose imageId is -999. The constructor loads
 * the user's rows through greenDAO and passes them to setProfileAlbumData, which drops rows whose
 * local file is gone. addProfileAlbum and removeProfileAlbum keep the add tile last, dropping it
 * when the grid fills and restoring it after a removal, and deletes also reach the database on a
 * pool thread. Tile clicks go through the AlbumActionListener, which is cast to
 * ProfileAlbumListenerImpl, and its activity to ProfileActivity.
 */
package com.cb.peachu.ugc

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.db.database.entity.ProfileAlbum
import com.greenrobot.greendao.ProfileAlbumDao
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AlbumBean
import com.social.peachu.PeauchApp
import app.account.MultiCallback
import app.ui.callbacks.AlbumActionListener
import app.callback.ImageLoader2
import common.ProfileAlbumListenerImpl
import dao.GreenDaoManager
import app.account.PreferenceStore
import app.threadpool.ExecutorPools
import java.io.File

class ProfileAlbumAdapter(context: Context?, listener: AlbumActionListener?) :
    BaseRVAdapter<ProfileAlbum>(context) {
    /**
     * Assigned at the end of init, so it is still null while setProfileAlbumData runs during
     * construction.
     */
    private var listener: AlbumActionListener? = null
    /**
     * Holds entries added through addProfileAlbum; removeProfileAlbum takes an entry back out when
     * it is deleted.
     */
    private val newAddFile: MutableList<ProfileAlbum> = ArrayList()
    /**
     * Builds a new list on every read that leaves out the add tile, so 3 photos plus the tile give
     * a list of 3.
     */
    val realData: List<ProfileAlbum>
        get() {
            val data: MutableList<ProfileAlbum> = ArrayList()
            for (album in mList) {
                if (album!!.getImageId() != -999L) {
                    data.add(album)
                }
            }
            return data
        }

    init {
        val userId: String? = MultiCallback.getInstance().userId
        // Clearing the session cache first makes the query build entities from current database
        // rows instead of returning cached ones.
        GreenDaoManager.daoSession.clear()
        val profileAlbumList: MutableList<ProfileAlbum> =
            GreenDaoManager.daoSession.getProfileAlbumDao().queryBuilder()
                .where(ProfileAlbumDao.Properties.Uid.eq(userId)).list()
        setProfileAlbumData(profileAlbumList)
        this.listener = listener
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // Type 0 is a photo or video tile and type 1 is the add tile.
        val type = getItemViewType(position)
        val album = mList.get(position)
        if (type == 0) {
            val ivAlbum = holder?.getView(R.id.rounded_img) as RoundedImageView?
            val ivDelete = holder?.getView(R.id.delete_btn) as AppCompatImageView?
            val ivVideoPlay = holder?.getView(R.id.video_play_btn) as AppCompatImageView?
            ivVideoPlay?.visibility = if (album!!.isVideo) View.VISIBLE else View.GONE
            // Deletes by the position this tile was bound at.
            ivDelete?.setOnClickListener { removeProfileAlbum(position) }
            // A non-empty remote url is preferred, and a null or empty url falls back to the local
            // path.
            val imgPath = if (album.getUrl() == null || album.getUrl().length == 0) album.getPath() else album.getUrl()

            holder?.itemView
                ?.setOnClickListener { view ->
                    if (!album.isVideo) {
                        val listener = listener
                        if (listener != null) {
                            // The cast throws ClassCastException if the listener is any other
                            // AlbumActionListener type.
                            val handler = listener as ProfileAlbumListenerImpl
                            val albumList = ArrayList<AlbumBean>()
                            val albumBean = AlbumBean()
                            // The stored user id has to parse as an Int, or toInt throws inside
                            // the click handler.
                            albumBean.user_id = MultiCallback.getInstance().userId.toInt()
                            albumBean.resource = imgPath
                            albumBean.state = 0
                            albumList.add(albumBean)
                            // The preview gets a one-item list under the "album" extra and is
                            // started from the ProfileActivity that owns the listener.
                            val intent = Intent(PeauchApp.instance, PhotoPreviewActivity::class.java)
                            intent.putParcelableArrayListExtra("album", albumList)
                            (handler.activity as ProfileActivity).startActivity(intent)
                        }
                    }
                }
            val mContext = mContext
            ImageLoader2.DefaultConfig = null
            if (mContext != null && ivAlbum != null) {
                // Exceptions raised while starting the Glide load are caught and only printed, so
                // a bad path leaves the tile blank instead of failing the bind.
                try {
                    if (ImageLoader2.DefaultConfig == null) {
                        Glide.with(mContext)
                            .load(imgPath)
                            .into(ivAlbum)
                    } else {
                        Glide.with(mContext)
                            .load(imgPath)
                            .apply(ImageLoader2.DefaultConfig!!)
                            .into(ivAlbum)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The add tile routes to onAddAlbumClick, which shows the tip dialog or goes on to the
            // storage permission check.
            holder?.itemView?.setOnClickListener { onAddAlbumClick(this, it) }
        }
    }

    override fun getItemCount(): Int {
        // Caps the grid at six tiles; with eight entries in mList only the first six are bound and
        // the others stay in the list unshown.
        return if (mList.size < 6) mList.size else 6
    }

    override fun getItemViewType(position: Int): Int {
        // The -999 imageId set by addLast is the only thing that marks the add tile, so any entry
        // with that id is drawn as one.
        return if (mList.get(position)!!.getImageId() == -999L) {
            1
        } else {
            0
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_profile_album_add
        } else {
            R.layout.item_profile_album
        }
    }

    fun removeProfileAlbum(position: Int) {
        val profileAlbum = mList.get(position)
        // The database delete is queued before the list changes and runs later on a pool thread.
        deleteDataByDb(profileAlbum)
        newAddFile.remove(profileAlbum)
        remove(position)
        // Removing one photo from a full grid of six leaves no add tile, so one is appended; if a
        // tile is already present nothing is added.
        if (!isContainsLast()) {
            add(addLast())
        }
    }

    /**
     * 数据库删除
     */
    private fun deleteDataByDb(profileAlbum: ProfileAlbum?) {
        ExecutorPools.getExecutor(0).execute {
            if (profileAlbum != null) {
                GreenDaoManager.daoSession.getProfileAlbumDao()
                    .delete(profileAlbum)
                GreenDaoManager.daoSession.clear()
            }
        }
    }

    fun addProfileAlbum(profileAlbum: ProfileAlbum?) {
        // Duplicates are ignored through the list's contains check, so adding the same entry twice
        // leaves the grid as it was.
        if (mList!!.contains(profileAlbum)) {
            return
        }
        if (profileAlbum != null) {
            // The add tile is expected to be last: with 3 photos plus the tile, itemCount is 4, so
            // the new entry goes to index 3 where the tile was.
            val start = itemCount - 1
            // The tile is taken out first so that the new entry takes its slot.
            removeLast()
            mList.add(start, profileAlbum)
            notifyItemRangeInserted(start, 1)
            // A tile comes back only while the grid is below six: adding to 4 photos gives 5 plus
            // the tile, and adding to 5 gives 6 photos and no tile.
            if (itemCount < 6) {
                add(addLast())
            }
            newAddFile.add(profileAlbum)
        }
    }

    /**
     * Returns a blank entry with imageId -999, which getItemViewType renders as the add tile.
     */
    private fun addLast(): ProfileAlbum {
        val album = ProfileAlbum()
        album.setImageId(-999)
        return album
    }

    private fun removeLast() {
        // Scans from the end and removes only the last marker it finds.
        for (i in mList.size - 1 downTo 0) {
            if (mList.get(i)!!.getImageId() == -999L) {
                remove(i)
                break
            }
        }
    }

    private fun isContainsLast(): Boolean {
        for (i in mList.size - 1 downTo 0) {
            if (mList.get(i)!!.getImageId() == -999L) {
                return true
            }
        }
        return false
    }

    fun setProfileAlbumData(mutableList: MutableList<ProfileAlbum>?) {
        if (mutableList != null && !mutableList.isEmpty()) {
            // Walks backwards, so removing an entry never shifts one that is still to be checked.
            for (i in mutableList.size - 1 downTo 0) {
                val albumBean = mutableList.get(i)
                val path = albumBean!!.getPath()
                // Rows with a null path are kept; only a path whose file no longer exists is
                // dropped from the list and deleted from the database.
                val file = if (path != null) File(path) else null
                if (file != null && !file.exists()) {
                    deleteDataByDb(albumBean)
                    mutableList.remove(albumBean)
                }
            }
            // The loaded rows go to the front, ahead of anything already in mList.
            mList.addAll(0, mutableList)
            // Because itemCount is capped at six, five rows get an add tile and six or more rows
            // get none.
            if (itemCount < 6) {
                mList.add(addLast())
            }
            notifyItemRangeInserted(0, itemCount)
        } else {
            // A null or empty list leaves only the add tile.
            add(addLast())
        }
    }

    companion object {
        /**
         * Removes by position through removeProfileAlbum, the same path the tile's delete button
         * takes.
         */
        fun onDeleteButtonClick(adapter: ProfileAlbumAdapter, position: Int, album: ProfileAlbum, view: View) = adapter.removeProfileAlbum(position)

        /** A tap on an image tile opens it in the photo preview; video tiles do nothing. */
        fun onAlbumClick(album: ProfileAlbum?, adapter: ProfileAlbumAdapter?, imgPath: String?, view: View?) {
            if (album!!.isVideo) return
            // A null listener ends the call, and a listener of another type throws on the cast.
            val handler = adapter!!.listener as ProfileAlbumListenerImpl? ?: return
            val bean = AlbumBean().apply { user_id = MultiCallback.getInstance().userId.toInt(); resource = imgPath; state = 0 }
            (handler.activity as ProfileActivity).startActivity(Intent(PeauchApp.instance, PhotoPreviewActivity::class.java).putParcelableArrayListExtra("album", arrayListOf(bean)))
        }
        /** Database delete of one album item on a pool thread, as the delete button does. */
        fun deleteAlbumFromDb(profileAlbum: ProfileAlbum?) {
            ExecutorPools.getExecutor(0).execute {
                if (profileAlbum != null) { GreenDaoManager.daoSession.getProfileAlbumDao().delete(profileAlbum); GreenDaoManager.daoSession.clear() }
            }
        }
        @JvmStatic
        fun onAddAlbumClick(adapter: ProfileAlbumAdapter, view: View?) {
            val listener = adapter.listener
            if (listener != null) {
                val handler = listener as ProfileAlbumListenerImpl
                // A missing preferences object counts as the tip not yet shown.
                val preferences = MultiCallback.getInstance().preferenceStore.preferences
                val tipShown = preferences?.getBoolean("open_album_tip", false) ?: false
                val activity = handler.activity as ProfileActivity
                // the tip dialog comes first unless "open_album_tip" is already set
                if (!tipShown) {
                    val dialog = OpenAlbumTipDialog()
                    // The ProfileActivity receives the dialog's confirm callback.
                    dialog.setConfirmListener(activity)
                    dialog.showDialog(activity, null)
                } else {
                    activity.checkStoragePermission(1003)
                }
            }
        }
    }
}
