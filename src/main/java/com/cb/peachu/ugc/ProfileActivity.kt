/*
 * Shows the user's profile from values kept in MultiCallback's preference store, and lets the user
 * change them. Nickname and introduction rows open EditProfileActivity. Gender and birthday are
 * picked in dialogs here. The avatar and album rows first check camera and storage permission,
 * then open a media picker. Picker results come back in onActivityResult: they either add album
 * entries to the adapter or turn the cropped avatar into a base64 data URI. updateProfile sends a
 * type-coded value through UserRepository. Fields such as birthday, selectYear, imageBase64 and
 * CHOOSE_MEDIA_TYPE carry state from one step to the next. When the activity finishes, album
 * entries are written to the local database on a pool thread.
 */
package com.cb.peachu.ugc

import app.picker.BirthdayPickerCallback
import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import common.ProfileAlbumListenerImpl
import app.callback.ImageLoader2
import app.list.ActivityContract
import app.render.LoadingDialogUtils
import app.toast.ToastHelper
import app.threadpool.ExecutorPools
import app.ui.callbacks.ApiResponseCallback
import app.ui.callbacks.BirthdayPickerDialog
import app.ui.callbacks.ClickCallback
import app.webpay.UserInfoCallback
import app.account.MultiCallback
import androidx.recyclerview.widget.GridLayoutManager
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.peachu.ugc.databinding.ActivityProfileBinding
import com.app.report.AnalyticsTracker
import com.cb.ugc.ProfilePresenter
import com.db.database.entity.ProfileAlbum
import com.google.firebase.analytics.FirebaseAnalytics
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.net.httpworker.repository.UserRepository
import com.social.peachu.PeauchApp
import options.ImageRequestOptions
import java.io.FileInputStream
import java.io.IOException
import java.util.Calendar
import dao.GreenDaoManager
import picker.CompressConfig
import permission.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions
import app.account.PreferenceStore

/**
 * Profile page
 */
@Route(path = "/ugc/profile/activity")
class ProfileActivity : BaseActivity<ProfilePresenter, ActivityContract>(),
    EasyPermissions.PermissionCallbacks,
    ClickCallback {
    /**
     * Request codes that tell which picker to open once permission is held: 1002 opens the avatar
     * picker, 1003 opens the album picker.
     */
    @JvmField
    val REQUEST_STORAGE_CODE = 1002
    @JvmField
    val REQUEST_STORAGE_ALBUM_CODE = 1003
    /**
     * Birthday as "year-MM-dd", built in selectAge or set through the companion setBirthday;
     * updateProfile sends it for type 4.
     */
    private var birthday: String? = null
    /**
     * The current year, captured when a date picker is opened; callbacks read it through the
     * companion getNowYear.
     */
    private var nowYear = 0
    private var selectYear = 0
    /**
     * A value of 3 is shown as boy and any other value as girl; 3 is also the default used when
     * "user_gender" is missing.
     */
    private var gender = 3
    private var param: String? = null
    /**
     * Cropped path of the last chosen avatar, read from outside through the companion getImgPath.
     */
    private var imgPath = ""
    private var imageBase64: String? = null
    private lateinit var profileAlbumAdapter: ProfileAlbumAdapter
    private lateinit var viewBinding: ActivityProfileBinding
    private var genderDialog: GenderDialog? = null
    private var birthdayDialog: BirthdayPickerDialog? = null
    /**
     * Which picker was opened last: -1 before any, 1 for the album, 2 for the avatar;
     * onActivityResult branches on this value rather than on the request code.
     */
    @JvmField
    var CHOOSE_MEDIA_TYPE = -1

    override fun getLayoutResId(): Int {
        return R.layout.activity_profile
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivityProfileBinding.bind(view)
    }

    /**
     * The adapter must be set here before finish runs, because saveProfileAlbums reads it and a
     * lateinit field would throw if it were unset; the album is shown as a three-column grid.
     */
    override fun initData() {
        profileAlbumAdapter =
            ProfileAlbumAdapter(
                this,
                ProfileAlbumListenerImpl(this)
            )
        val layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = profileAlbumAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.profile)
        toolBarTitle.typeface = Typeface.DEFAULT_BOLD
        viewBinding.rlAge.setOnClickListener { onBirthdayClick(it) }
        viewBinding.rlPortrait.setOnClickListener {
            onPortraitClick(
                it
            )
        }
        viewBinding.rlNickName.setOnClickListener {
            onNickNameClick(
                it
            )
        }
        viewBinding.rlGender.setOnClickListener {
            openGenderDialog(
                it
            )
        }
        viewBinding.rlIntroduction.setOnClickListener { onIntroductionClick(it) }
    }

    private fun onIntroductionClick(view: View) {
        goEditProfilePage(3)
    }

    /**
     * The dialog is built once and reused; each time it opens, it preselects the stored gender,
     * with 3 as the default.
     */
    private fun openGenderDialog(view: View) {
        if (genderDialog == null) {
            genderDialog = GenderDialog().also {
                it.setListener { selected -> setGenderFromDialog(selected) }
            }
        }
        genderDialog?.showGenderDia(
            this,
            MultiCallback.getInstance().preferenceStore.getInt(
                "user_gender",
                3
            )
        )
    }

    /**
     * The label changes at once, before any server reply; updateProfile(2) then sends the number
     * as a string, for example "3".
     */
    private fun setGenderFromDialog(genderDialog: Int) {
        gender = genderDialog
        if (gender == 3) {
            viewBinding.tvGender.text = "Boy"
        } else {
            viewBinding.tvGender.text = "Girl"
        }
        updateProfile(2)
    }

    override fun createPresenter(): ProfilePresenter? {
        return initPresenter(ProfilePresenter::class.java)
    }

    private fun onNickNameClick(view: View) {
        goEditProfilePage(1)
    }

    private fun onPortraitClick(view: View) {
        checkStoragePermission(REQUEST_STORAGE_CODE)
    }

    private fun onBirthdayClick(view: View) {
        showBirthdayDateDialog()
    }

    /**
     * A ClickCallback click runs the same permission check as the avatar row, but with the album
     * request code.
     */
    override fun onClickListener(view: View) {
        checkStoragePermission(REQUEST_STORAGE_ALBUM_CODE)
    }


    /**
     * The views are reloaded on every resume, so values saved by EditProfileActivity show up on
     * return; each tracker is called only when it is non-null.
     */
    override fun onResume() {
        super.onResume()
        refreshProfileUI()
        val thinkingAnalytics: ThinkingAnalyticsSDK? = AnalyticsTracker.thinkingAnalytics
        thinkingAnalytics?.track("profile_edit_page", null)
        val firebaseAnalytics: FirebaseAnalytics? = AnalyticsTracker.firebaseAnalytics
        firebaseAnalytics?.logEvent("profile_edit_page", null)
    }

    /**
     * The album save is queued on pool 0 before super.finish, so the database write runs off the
     * main thread; the lambda keeps this activity reachable until the save has run.
     */
    override fun finish() {
        ExecutorPools.getPool(0).execute { saveProfileAlbums() }
        super.finish()
    }

    /**
     * Saves the selected album items to the local database
     */
    private fun saveProfileAlbums() {
        // A null or empty list is skipped. insertOrReplaceInTx writes every entry in one
        // transaction and replaces rows that share a key; clearing the session afterwards drops
        // its cached entities.
        val albums = profileAlbumAdapter.realData
        if (albums != null && albums.size > 0) {
            GreenDaoManager.daoSession.getProfileAlbumDao().insertOrReplaceInTx(albums)
            GreenDaoManager.daoSession.clear()
        }
    }

    /**
     * Go to the edit page
     *
     * @param type type
     */
    private fun goEditProfilePage(type: Int) {
        // The "type" extra selects what EditProfileActivity edits; this activity passes 1 for the
        // nickname and 3 for the introduction.
        val intent = Intent(baseContext, EditProfileActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * Every value is read fresh from the preference store. A stored age of -1 or below, which
     * includes a missing one, is shown as 23. The center-crop image options are created the first
     * time and shared from then on.
     */
    private fun refreshProfileUI() {
        viewBinding.tvNickName.text = MultiCallback.getInstance().userName
        // gender
        val genderAm = MultiCallback.getInstance().preferenceStore.getInt(
            "user_gender",
            3
        )
        if (genderAm == 3) {
            viewBinding.tvGender.setText(R.string.boy)
        } else {
            viewBinding.tvGender.setText(R.string.girl)
        }
        var age =
            MultiCallback.getInstance().preferenceStore.getInt(
                "user_age",
                -1
            )
        if (age <= -1) {
            age = 23
        }
        viewBinding.tvAge.text = age.toString() + ""
        val intro = MultiCallback.getInstance().preferenceStore.getString(
            "user_introduction",
            ""
        )
        viewBinding.tvIntroduction.text = intro
        val userCity = MultiCallback.getInstance().preferenceStore.getString("user_city", "")
        viewBinding.tvLocation.text = userCity
        val avatar =
            MultiCallback.getInstance().preferenceStore.getString(
                "user_photo",
                ""
            )

        if (ImageRequestOptions.centerCropOptions == null) {
            ImageRequestOptions.centerCropOptions = ImageRequestOptions().centerCrop().autoClone()
        }
        ImageLoader2.requestOptions = ImageRequestOptions.centerCropOptions
        ImageLoader2.loadImage(
            this,
            avatar,
            viewBinding.ivUserAvatar
        )
    }

    /**
     * Refresh user information
     */
    private fun refreshUserInfoData() {
        UserRepository.fetchProfile(this, UserInfoCallback(2))
    }

    /**
     * The type code decides what is sent: 4 sends the birthday, 5 the base64 avatar, 2 the gender.
     * For any other type, param keeps its previous value. A null param is sent as an empty string.
     * The loading dialog opens before the request starts.
     */
    private fun updateProfile(type: Int) {
        LoadingDialogUtils.showLoading(this)
        if (type == 4) {
            param = birthday
        } else if (type == 5) {
            param = imageBase64
        } else if (type == 2) {
            param = gender.toString()
        }
        UserRepository.updateUserInfo(
            this,
            type,
            param ?: "",
            ApiResponseCallback(this, type, 0)
        )
    }


    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be held. If either is missing, they are
     * requested with the same code, and onPermissionsGranted continues with the same dispatch as
     * the else branch.
     */
    fun checkStoragePermission(requestCode: Int) {
        if (!PermissionHelper.hasPermissions(
                PeauchApp.instance,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            PermissionHelper.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                requestCode
            )
        } else {
            if (requestCode == REQUEST_STORAGE_CODE) {
                showPicSelectDialog()
            }
            if (requestCode == REQUEST_STORAGE_ALBUM_CODE) {
                showAblumSelectDialog()
            }
        }
    }

    /**
     * A date in the current year or later is rejected with a toast. The zero-based month is
     * shifted by one, and the month and day are padded to two digits. For example, month 2 and day
     * 7 in year Y give "Y-03-07", which is then sent as type 4.
     */
    fun selectAge(view: View) {
        val calendar = Calendar.getInstance()
        nowYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val ageDialog = DatePickerDialog(
            this,
            AlertDialog.THEME_HOLO_LIGHT,
            object :
                DatePickerDialog.OnDateSetListener {
                override fun onDateSet(datePicker: DatePicker, y: Int, m: Int, d: Int) {
                    if (y >= nowYear) {
                        ToastHelper.getInstance().showToast(R.string.date_error)
                        return
                    }
                    val day: String
                    var month: String
                    selectYear = y
                    month = (m + 1).toString() + ""
                    if (m + 1 < 10) {
                        month = "0" + (m + 1)
                    }
                    day = if (d < 10) {
                        "0$d"
                    } else {
                        d.toString() + ""
                    }
                    birthday = "$selectYear-$month-$day"
                    updateProfile(4)
                }
            },
            nowYear,
            currentMonth,
            currentDay
        )
        // confirm
        ageDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            this.getString(R.string.confirm),
            ageDialog
        )
        // cancel
        ageDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            this.getString(R.string.cancel),
            ageDialog
        )
        ageDialog.show()
        // The window is non-null once show has run. Its width is set to 90% of the display width,
        // so a 1080 px screen gives 972.
        val window = ageDialog.window!!
        window.setGravity(Gravity.CENTER)
        val wm = window.windowManager
        val defaultDisplay = wm.defaultDisplay
        // set width according to screen
        val params = window.attributes
        params.width = (defaultDisplay.width * 0.9).toInt()
        window.attributes = params
    }

    /**
     * Same dispatch as the granted branch of checkStoragePermission, keyed on the request code
     * that was passed when asking.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        if (requestCode == REQUEST_STORAGE_CODE) {
            showPicSelectDialog()
        }
        if (requestCode == REQUEST_STORAGE_ALBUM_CODE) {
            showAblumSelectDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward the result to the permission helper.
        PermissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Returning false means that anything which checks this method never shows a permission
     * rationale.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /**
     * Opens the picker for album images and videos
     */
    fun showAblumSelectDialog() {
        // Album picker: images and videos, with a camera entry and preview, up to 60 items, a 4:5
        // aspect ratio, and no crop or compression.
        CHOOSE_MEDIA_TYPE = 1
        val config = CompressConfig()
        config.activity = this
        config.mimeType = SelectMimeType.ofAll()
        config.displayCamera = true
        config.previewImage = true
        config.maxSelectNum = 60
        config.aspectRatioX = 4.0f
        config.aspectRatioY = 5.0f
        config.selectionMode = 1
        config.compress = false
        config.start()
    }

    /**
     * Pop up birthday selector
     */
    fun showBirthdayDateDialog() {
        // The dialog and its callback are built only on the first call; the current year handed to
        // BirthdayPickerCallback, and nowYear, are taken at that moment only.
        if (birthdayDialog == null) {
            val calendar = Calendar.getInstance()
            nowYear = calendar.get(Calendar.YEAR)
            val currentYear = calendar.get(Calendar.YEAR)
            birthdayDialog = BirthdayPickerDialog(this).also {
                it.confirmListener = BirthdayPickerCallback(this, currentYear, 3)
            }
        }
        birthdayDialog?.show()
    }

    /**
     * Opens the picker for a single avatar image
     */
    fun showPicSelectDialog() {
        // Avatar picker: images only, with cropping on at a 4:5 aspect ratio; only the first
        // result is used later.
        CHOOSE_MEDIA_TYPE = 2
        val config = CompressConfig()
        config.activity = this
        config.mimeType = SelectMimeType.ofImage()
        config.displayCamera = true
        config.needCrop = true
        config.previewImage = true
        config.maxSelectNum = 60
        config.aspectRatioX = 4.0f
        config.aspectRatioY = 5.0f
        config.selectionMode = 1
        config.compress = false
        config.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Results for other request codes, cancelled picks, and empty or
        // null lists all return without any change.
        val list = if ((requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) && resultCode == -1) {
            PictureSelector.obtainSelectorList(
                data
            )
        } else {
            return
        }
        if (list == null || list.isEmpty())
            {
            return
        }
        if (CHOOSE_MEDIA_TYPE == 1) {

            // Items that are neither image nor video are skipped; each kept item is stamped with
            // the current user id before it is added to the adapter.
            for (localMedia in list) {
                val isImage = PictureMimeType.isHasImage(localMedia.mimeType)
                val isVideo = PictureMimeType.isHasVideo(localMedia.mimeType)
                if (isImage || isVideo) {
                    val size: Long = localMedia.size
                    val albumBean = ProfileAlbum()
                    albumBean.imageId = localMedia.id
                    albumBean.path = localMedia.realPath
                    albumBean.setIsVideo(isVideo)
                    albumBean.size = size
                    albumBean.uid = MultiCallback.getInstance().userId
                    profileAlbumAdapter.addProfileAlbum(albumBean)
                }
            }
        } else if (CHOOSE_MEDIA_TYPE == 2) {
            // Only the first item's cropped path is used; an empty path ends the method without
            // uploading.
            imgPath = list[0].cutPath
            if (!TextUtils.isEmpty(imgPath)) {
                var inputStream: FileInputStream? = null
                var buffer: ByteArray? = null
                try {
                    inputStream = FileInputStream(imgPath)
                    // The buffer is sized from available() and filled with one read call; on an
                    // IOException the buffer is set to null, so nothing is uploaded.
                    buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                } catch (e: IOException) {
                    e.printStackTrace()
                    buffer = null
                } finally {
                    if (null != inputStream) {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                if (buffer == null) {
                    return
                }
                // The bytes are encoded without line breaks and prefixed with a data URI header;
                // updateProfile(5) then sends this string.
                imageBase64 = "data:image/png;base64," + Base64.encodeToString(buffer, Base64.NO_WRAP)
                // upload
                updateProfile(5)
            }
        }
    }

    companion object {
        /**
         * Gives callback classes access to this activity's private state and methods;
         * saveProfileAlbums throws if it is passed null.
         */
        fun saveProfileAlbums(activity: ProfileActivity?) = activity!!.saveProfileAlbums()
        fun setSelectYear(activity: ProfileActivity, year: Int) { activity.selectYear = year }
        fun setBirthday(activity: ProfileActivity, birthday: String) { activity.birthday = birthday }
        fun updateBirthdayProfile(activity: ProfileActivity) = activity.updateProfile(4)
        // Static forms that ApiResponseCallback (Java) calls.
        @JvmStatic fun getNowYear(activity: ProfileActivity) = activity.nowYear
        @JvmStatic fun getSelectYear(activity: ProfileActivity) = activity.selectYear
        @JvmStatic fun getViewBinding(activity: ProfileActivity) = activity.viewBinding
        @JvmStatic fun getImgPath(activity: ProfileActivity) = activity.imgPath
        @JvmStatic fun refreshUserInfo(activity: ProfileActivity) = activity.refreshUserInfoData()
    }
}
