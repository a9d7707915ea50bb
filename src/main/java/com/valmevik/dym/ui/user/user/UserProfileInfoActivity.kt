/*
 * Edits the signed-in user's profile, with layout fields reading UserProfileInfoViewModel through
 * data binding. The radio group writes gender into the view model, and a picker screen returns the
 * age through onActivityResult. An image picked from content storage is copied to a cache file and
 * uploaded at once. The sure button submits through changeUserInfo and closes the screen with
 * RESULT_OK only when the view model reports success.
 */
package com.valmevik.dym.ui.user.user

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.databinding.ActivityUserProfileInfoBinding
import com.valmevik.dym.uim.user.user.UserProfileInfoViewModel
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage
import java.io.File

/**
 * 个人信息：头像、昵称、年龄、性别（/app/user/info）
 * 昵称与年龄、性别经 user_update 提交，头像经 user_avatar_store 上传。
 */
class UserProfileInfoActivity : BaseActivity() {

    private val binding: ActivityUserProfileInfoBinding by ActivityDataBinding<ActivityUserProfileInfoBinding>(
        this,
        R.layout.activity_user_profile_info
    )

    private val infoViewModel by viewModels<UserProfileInfoViewModel>()

    override val backEventAnimResourceIds: Pair<Int, Int> get() = Pair(0, R.anim.fade_out)

    /**
     * 从相册选取头像，复制到缓存文件后上传
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // The timestamped name gives each pick its own cache file instead of reusing one.
        val avatar = File(cacheDir, "user_avatar_${System.currentTimeMillis()}.jpg")
        // A null uri (picker cancelled) or a null stream returns before any loading dialog is
        // shown. use closes both streams after copying.
        contentResolver.openInputStream(uri)?.use { input ->
            avatar.outputStream().use { input.copyTo(it) }
        } ?: return@registerForActivityResult
        showLoadingDialog()
        infoViewModel.changeUserAvatar(avatar) { success, message ->
            dismissLoadingDialog()
            // On success the new URL is read from UserGlobalConfig, not from the callback. The
            // message toast shows either way.
            if (success) infoViewModel.userAvatarUrl.set(UserGlobalConfig.userAvatar)
            showToastMessage(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            lifecycleOwner = this@UserProfileInfoActivity
            viewModel = infoViewModel
            defaultAvatar = AppCompatResources.getDrawable(this@UserProfileInfoActivity, R.mipmap.ic_for_user_default_avatar)
            // Gender is seeded before the change listener is attached, so checking the matching
            // button here does not fire it. Unknown leaves both buttons unchecked.
            infoViewModel.userGender.set(UserGlobalConfig.userSex)
            when (UserGlobalConfig.userSex) {
                UserSexType.Female -> rbFemale.isChecked = true
                UserSexType.Male -> rbMale.isChecked = true
                else -> Unit
            }
            // Any other id, such as -1 after the group is cleared, maps to Unknown.
            rgGender.setOnCheckedChangeListener { _, checkedId ->
                infoViewModel.userGender.set(
                    when (checkedId) {
                        R.id.rb_female -> UserSexType.Female
                        R.id.rb_male -> UserSexType.Male
                        else -> UserSexType.Unknown
                    }
                )
            }
            vBgCover.setOnSingleTapListener { goBackToHistory() }
            imgClose.setOnSingleTapListener { goBackToHistory() }
            vBgAvatar.setOnSingleTapListener { pickAvatar.launch("image/*") }
            vBgYearsOld.setOnSingleTapListener { showAgePickerDialog() }
            vBgMedal.setOnSingleTapListener { navigateForward("/app/user_central/medals") }
            btnSure.setOnSingleTapListener { submitUserInfo() }
        }
    }

    private fun showAgePickerDialog() {
        val dataSource = infoViewModel.ageDataSource
        // For example, an age of 25 looks up "25岁". No age or no match yields -1, which opens the
        // picker at section 0.
        val index = dataSource.indexOf(infoViewModel.userAgeValue?.let { "${it}岁" })
        navigateForward("/app/common/data_picker_dialog", REQUEST_CODE_AGE) {
            withString("title", "选择年龄")
            withInt("init_section", if (index < 0) 0 else index)
            withStringArrayList("data_source", arrayListOf(*dataSource))
            withTransition(R.anim.fade_in, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled pickers leave the age untouched.
        if (requestCode == REQUEST_CODE_AGE && resultCode == RESULT_OK) {
            // "25岁" is kept as "25"; "保密" clears the age.
            val age = data?.getStringExtra("data")?.replace("(保密|岁)".toRegex(), "")
            // A missing data intent or extra also clears the age, since null counts as empty.
            infoViewModel.userAge.set(if (age.isNullOrEmpty()) null else age)
        }
    }

    private fun submitUserInfo() {
        showLoadingDialog()
        infoViewModel.changeUserInfo { success, message ->
            dismissLoadingDialog()
            showToastMessage(message)
            // The toast shows on both outcomes. Only success closes the screen, returning
            // RESULT_OK to the caller.
            if (success) goBackToHistory(RESULT_OK)
        }
    }

    companion object {
        /**
         * Passed to navigateForward when opening the age picker and matched in onActivityResult.
         */
        private const val REQUEST_CODE_AGE = 1048590
    }
}
