/*
 * Screen that edits one profile field, chosen by the "type" intent extra: 1 for nickname, 2 for
 * gender, 3 for introduction. initView shows the matching section and fills it from locally stored
 * user data. doSaveEvent turns the edited value into param and sends it with the type through
 * UserRepository.updateUserInfo, with a DispatchCallback for the reply. Public static accessors
 * expose private state such as gender, nickname, introduction, type and the binding to code
 * outside the class.
 */
package com.cb.peachu.ugc;

import app.webpay.UserInfoCallback;

import app.ui.callbacks.DispatchCallback;
import app.ui.callbacks.EditProfileClickListener;
import app.ui.callbacks.EditProfileFocusTask;

import app.list.ActivityContract;

import app.account.MultiCallback;

import app.account.PreferenceStore;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.peachu.ugc.databinding.ActivityEditProfileBinding;
import com.cb.ugc.ProfilePresenter;
import com.facebook.internal.B_2;
import com.net.httpworker.repository.UserRepository;

import kotlin.Lazy;

@Route(path = "/ugc/editprofile/activity")
public class EditProfileActivity extends BaseActivity<ProfilePresenter, ActivityContract> {
    private ActivityEditProfileBinding viewBinding;
    private String nickName = "";
    /**
     * Gender code: 3 for the boy option, 2 for the girl option. It starts at 3.
     */
    private int gender = 3;
    private String introduction;
    /**
     * The field being edited, read from the intent in initView and sent with every update request.
     */
    private int type;
    /**
     * The value sent to the server. It is only assigned in doSaveEvent.
     */
    private String param;

    public static void onBoyClick(EditProfileActivity editProfileActivity, View view) {
        editProfileActivity.clickBoy();
    }

    public static void onGirlClick(EditProfileActivity editProfileActivity, View view) {
        editProfileActivity.clickGirl();
    }

    public static void onSaveClick(EditProfileActivity editProfileActivity, View view) {
        editProfileActivity.doSaveEvent();
    }

    public static int getGenderOf(EditProfileActivity editProfileActivity) {
        return editProfileActivity.gender;
    }

    public static String getIntroductionOf(EditProfileActivity editProfileActivity) {
        return editProfileActivity.introduction;
    }

    public static String getNickNameOf(EditProfileActivity editProfileActivity) {
        return editProfileActivity.nickName;
    }

    public static int getTypeOf(EditProfileActivity editProfileActivity) {
        return editProfileActivity.type;
    }

    public static ActivityEditProfileBinding getViewBindingOf(EditProfileActivity editProfileActivity) {
        return editProfileActivity.viewBinding;
    }

    /**
     * A static entry point that lets outside code start a profile reload.
     */
    public static void refreshUserInfo(EditProfileActivity editProfileActivity) {
        editProfileActivity.refreshUserInfoData();
    }

    private void refreshUserInfoData() {
        // The fetched profile goes to a UserInfoCallback built with selector 1.
        UserInfoCallback callBack = new UserInfoCallback(1);
        UserRepository.fetchProfile(this, callBack);
    }

    public void clearText() {
        this.viewBinding.etNick.setText("");
    }

    /**
     * Sets both radio buttons by hand so exactly one is checked, then records code 3.
     */
    public void clickBoy() {
        this.viewBinding.rbBoy.setChecked(true);
        this.viewBinding.rbGirl.setChecked(false);
        this.gender = 3;
    }

    /**
     * Mirror of clickBoy. It checks girl, unchecks boy and records code 2.
     */
    public void clickGirl() {
        this.viewBinding.rbBoy.setChecked(false);
        this.viewBinding.rbGirl.setChecked(true);
        this.gender = 2;
    }

    /**
     * For types 1 and 3, the trimmed text is saved into its field, and an empty result ends the
     * save without a request. For example, a nickname of three spaces trims to nothing and nothing
     * is sent. For type 2, the gender code is sent as text, so choosing girl sends "2".
     */
    public void doSaveEvent() {
        String trim;
        if (this.type == 1) {
            trim = this.viewBinding.etNick.getText().toString().trim();
            this.nickName = trim;
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            this.param = this.nickName;
        }
        if (this.type == 2) {
            this.param = String.valueOf(this.gender);
        }
        if (this.type == 3) {
            trim = this.viewBinding.etIntroduction.getText().toString().trim();
            this.introduction = trim;
            if (TextUtils.isEmpty(trim)) {
                return;
            }
            this.param = this.introduction;
        }
        // The callback gets this activity and selector 0, so the reply can reach the activity's
        // state through the static accessors.
        DispatchCallback callBack = new DispatchCallback(this, 0);
        UserRepository.updateUserInfo(this, this.type, this.param, callBack);
    }

    @Override
    public void finish() {
        B_2.g0(this);
        super.finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // With no extra, the screen defaults to 1, the nickname editor.
        this.type = getIntent().getIntExtra("type", 1);
        if (this.type == 1) {
            this.viewBinding.llNick.setVisibility(View.VISIBLE);
            this.toolBarTitle.setText(R.string.nick_name);
            String userName = MultiCallback.getInstance().getUserName();
            this.viewBinding.etNick.requestFocus();
            if (!TextUtils.isEmpty(userName)) {
                this.viewBinding.etNick.setText(userName);
                AppCompatEditText appCompatEditText = this.viewBinding.etNick;
                // Moves the cursor to the end of the prefilled name, so typing adds to it.
                appCompatEditText.setSelection(appCompatEditText.getText().length());
            }
            // Posts an EditProfileFocusTask with selector 0 to run 200 ms later on a new Handler.
            new Handler().postDelayed(new EditProfileFocusTask(this, 0), 200L);
        } else if (this.type == 2) {
            this.viewBinding.llGender.setVisibility(View.VISIBLE);
            this.toolBarTitle.setText(R.string.gender);
            // A stored 3, or no stored value because the default is 3, checks boy and keeps gender
            // at 3. Any other stored value checks girl and sets gender to 2, so the field only
            // ever holds 3 or 2.
            if (MultiCallback.getInstance().preferenceStore.getInt("user_gender", 3) == 3) {
                this.viewBinding.rbBoy.setChecked(true);
            } else {
                this.viewBinding.rbGirl.setChecked(true);
                this.gender = 2;
            }
        } else if (this.type == 3) {
            this.viewBinding.llIntroduction.setVisibility(View.VISIBLE);
            this.toolBarTitle.setText(R.string.introduction);
            String introductionText = MultiCallback.getInstance().preferenceStore.getString("user_introduction", "");
            this.viewBinding.etIntroduction.requestFocus();
            if (!TextUtils.isEmpty(introductionText)) {
                this.viewBinding.etIntroduction.setText(introductionText);
                AppCompatEditText appCompatEditText = this.viewBinding.etIntroduction;
                appCompatEditText.setSelection(appCompatEditText.getText().length());
            }
            // Same delayed task as for the nickname, but with selector 1 for the introduction
            // field.
            new Handler().postDelayed(new EditProfileFocusTask(this, 1), 200L);
        }
        // All three listeners are attached whatever the type, each with its own selector 0, 1 or
        // 2.
        this.viewBinding.llBoy.setOnClickListener(new EditProfileClickListener(this, 0));
        this.viewBinding.llGirl.setOnClickListener(new EditProfileClickListener(this, 1));
        this.viewBinding.tvSave.setOnClickListener(new EditProfileClickListener(this, 2));
    }

    @Override
    public void initViewBinding(View view) {
        this.viewBinding = ActivityEditProfileBinding.bind(view);
    }

    @Override
    @Nullable
    public ProfilePresenter createPresenter() {
        return (ProfilePresenter) initPresenter(ProfilePresenter.class);
    }
}
