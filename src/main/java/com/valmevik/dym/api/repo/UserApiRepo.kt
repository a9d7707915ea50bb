/*
 * Wraps the user-related HTTP endpoints of ApiManager.userService so screens can call them from a
 * ViewModel and get results back through callbacks. Most methods hand a suspend request block to
 * doHttpApiRequest and then map its outcome to a plain callback; a few manage their own coroutine
 * with launchInScope and a CoroutineExceptionHandler. Successful responses often update shared
 * state before the callback runs: AppGlobalConfig (theme, home activity, envelope flag,
 * notification configs), UserGlobalConfig (token, login result, user info) and the local profile
 * store through UserProfileInfoQuery. Some methods share sendUpdateUserInfoRequest, and the
 * partner methods pass through to same-named top-level functions.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import cn.jpush.android.api.JPushInterface
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.plugin.jpush.JPushChannelType
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.event.OnAppThemeChangedEvent
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.app.AppActivityInfo
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.data.http.settings.UserNotificationConfigInfo
import com.valmevik.dym.data.http.user.GetAppPartnersApiCallback
import com.valmevik.dym.data.http.user.GetIndexUserCurrentAnalysisDataCallback
import com.valmevik.dym.data.http.user.GetPartnerInteractRecordsApiCallback
import com.valmevik.dym.data.http.user.GetPartnerInviteCodeApiCallback
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.data.http.user.SendPartnerInteractApiCallback
import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo
import com.valmevik.dym.data.http.user.UserBubbleMessageInfo
import com.valmevik.dym.data.http.user.UserCurrentMensesInfo
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.data.http.user.UserReplaceBindAccountInfo
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.data.obx.table.UserProfileInfo
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.core.launchInScope
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import java.io.File
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A stateless singleton: every piece of state it touches lives in the global config objects or the
 * profile store, so methods can be called in any order from any ViewModel.
 */
@Suppress("unused")
object UserApiRepo {
    /**
     * 更新 Socket FD
     */
    @JvmStatic
    fun bindSocketClientId(fd: Long?) {
        // Fire-and-forget: the call is enqueued and both callbacks discard the result, so the
        // caller never learns whether the fd was bound; a null fd is passed on to the service
        // unchanged.
        ApiManager.userService.bindSocketClientId(fd)
            .enqueue(object : Callback<ApiResponseInfo<Any?>> {
                // Network failures are dropped here, with no retry and no logging.
                override fun onFailure(call: Call<ApiResponseInfo<Any?>>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<ApiResponseInfo<Any?>>,
                    response: Response<ApiResponseInfo<Any?>>
                ) {
                    // ignore
                }
            })

    }

    /**
     * 获取泡泡通知
     */
    @JvmStatic
    fun getUserBubbleMessages(
        viewModel: ViewModel,
        onResult: (ApiCallback<List<UserBubbleMessageInfo>>) -> Unit
    ) = viewModel.doHttpApiRequest(
        { ApiManager.userService.getUserBubbleMessages() }, onResult
    )

    /**
     * 获取用户当前月经信息
     */
    @JvmStatic
    fun getUserCurrentMensesInfo(
        viewModel: ViewModel,
        onResult: (Boolean, String?, Pair<UserCurrentMensesInfo?, AppActivityInfo?>) -> Unit
    ) = viewModel.doHttpApiRequest(
        { ApiManager.userService.getUserCurrentMensesInfo() }, { callback ->
            if (callback is ApiCallback.Success) {
                // The explicit cast lets the compiler read the generic dataResult; after it,
                // callback is smart-cast, so the next lines read dataResult without casting again.
                val data =
                    (callback as ApiCallback.Success<GetIndexUserCurrentAnalysisDataCallback>).dataResult?.data
                val dynamicInfo = callback.dataResult?.dynamicInfo
                // A missing theme id becomes 0. This path only stores the id; unlike
                // getUserCurrentMensesInfoAndUserInfo, it posts no OnAppThemeChangedEvent.
                AppGlobalConfig.appThemeId = data?.themeId ?: 0
                AppGlobalConfig.homeActivityInfo = dynamicInfo
                // Each successful fetch clears the shown-award flag, so the award can be shown
                // again after a refresh.
                AppGlobalConfig.isAppShownAward = false
                // Only the exact value 1 counts as a new envelope; null or any other number gives
                // false.
                AppGlobalConfig.hasNewEnvelope = callback.dataResult?.hasNewEnvelope == 1

                onResult(true, callback.message, Pair(data, dynamicInfo))
            } else {
                // On failure the caller still gets a Pair, with both parts null, so it must check
                // the Boolean before using the data.
                onResult(false, callback.message, Pair(null, null))
            }
        }
    )

    /**
     * 获取月经周期信息
     */
    @JvmStatic
    fun getUserCurrentMensesInfoAndUserInfo(
        viewModel: ViewModel,
        onResult: (Boolean, String?, GetIndexUserCurrentAnalysisDataCallback?) -> Unit
    ): Job {
        // Catches throwables that escape the coroutine, chiefly errors from the two network calls,
        // and turns them into a failed result with a readable message.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            onResult(false, throwable.handleHttpErrorMessage().message, null)
        }
        // Returns the Job, so the caller can cancel both requests together.
        return viewModel.launchInScope(exceptionHandler) {
            val userService = ApiManager.userService
            // Both requests run one after the other in a single IO block, profile first. If either
            // throws, the handler above receives the error and neither response is applied.
            val (userInfo, indexInfo) = withContext(Dispatchers.IO) {
                Pair(userService.getUserInfo(), userService.getUserCurrentMensesInfo())
            }
            // The finally block means the index data is still applied and reported even when
            // saving the profile throws.
            try {
                if (userInfo.isSuccessful) {
                    UserProfileInfoQuery.singleton().saveUserProfileInfo(userInfo.data)
                }
            } finally {
                try {
                    if (indexInfo.isSuccessful) {
                        val data = indexInfo.data
                        val dataResult = data?.data
                        val dynamicInfo = data?.dynamicInfo

                        // Example: stored id 2 and server id 2 posts no event; stored id 2 and a
                        // missing server theme gives 0, which differs, so the id is stored and an
                        // event is posted.
                        val appThemeId = dataResult?.themeId ?: 0
                        if (appThemeId != AppGlobalConfig.appThemeId) {
                            AppGlobalConfig.appThemeId = appThemeId
                            // Both event values are read after the new id is assigned, so
                            // subscribers see the updated theme.
                            EventBus.getDefault().post(
                                OnAppThemeChangedEvent(
                                    AppGlobalConfig.appThemeValue,
                                    AppGlobalConfig.appThemeId
                                )
                            )
                        }

                        // These globals change only when indexInfo succeeded; on failure the
                        // previous home activity and envelope flag stay in place.
                        AppGlobalConfig.isAppShownAward = false
                        AppGlobalConfig.homeActivityInfo = dynamicInfo
                        AppGlobalConfig.hasNewEnvelope = data?.hasNewEnvelope == 1
                    }
                    // Reports whether indexInfo was successful. Callers read indexInfo.data,
                    // which may be null.
                    withContext(Dispatchers.Main) {
                        onResult(indexInfo.isSuccessful, indexInfo.message,indexInfo.data)
                    }
                } catch (throwable: Exception) {
                    HiLogger.singleton().printStackTrace(throwable)
                    withContext(Dispatchers.Main) {
                        onResult(false, throwable.message, null)
                    }
                }
            }
        }
    }

    /**
     * 检查账户丢失风险
     */
    fun checkAccountRiskOfMissing(viewModel: ViewModel, onSuccess: (UserAccountRiskOfMissingInfo?) -> Unit) {
        // Only success reaches onSuccess; on an error or failure the caller gets no callback at
        // all.
        viewModel.doHttpApiRequest(
            {
                ApiManager.userService.checkAccountRiskOfMissing()
            }
        ) { callback ->
            if (callback is ApiCallback.Success) {
                onSuccess(callback.dataResult)
            }
        }
    }

    /**
     * 离线用户登录
     */
    @JvmStatic
    fun offlineUserLogin(
        viewModel: ViewModel,
        onResult: (Boolean, String?, UserOnlineProfileInfo?) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The device's appUniqueUid is the only identity sent for an offline login.
        ApiManager.userService.offlineUserLogin(AppGlobalConfig.appUniqueUid)
    }, { callback ->
        if (callback is ApiCallback.Success) {
            // The login result is saved with LoginWayType.None before the caller is notified, so
            // the caller can read the new session in its callback.
            UserGlobalConfig.saveLoginResultInfo(
                LoginWayType.None,
                callback.dataResult
            )
            onResult(true, callback.message, callback.dataResult?.userInfo)
        } else {
            onResult(false, callback.message, null)
        }
    })

    /**
     * 离线登录并取回最新的登录Token（同步，TokenCheckerInterceptor 在请求线程上调用）
     */
    @JvmStatic
    fun getUserOfflineTokenSync(): String? = runBlocking {
        // Blocks the calling thread until the request completes and returns only the access token.
        // Unlike offlineUserLogin, it saves no login result.
        ApiManager.userService.offlineUserLogin(AppGlobalConfig.appUniqueUid).data.accessToken
    }

    /**
     * 离线创建角色信息
     */
    @JvmStatic
    fun createOfflineUser(
        viewModel: ViewModel,
        roleType: UserRoleType,
        nickName: String?,
        mensesPeriod: Int?,
        mensesDayCount: Int?,
        lastMensesDate: String?,
        age: String?,
        isPeriod: Boolean?,
        onResult: (Boolean, Int?, String?) -> Unit
    ) = viewModel.doHttpApiRequest(
        {
            // Positional arguments: age comes before mensesDayCount here, matching the service's
            // parameter order, so reordering them would swap the values sent.
            ApiManager.userService.createOfflineUser(
                roleType.value,
                nickName,
                mensesPeriod,
                age,
                mensesDayCount,
                lastMensesDate,
                if (roleType == UserRoleType.BoyFriend) "boy" else "girl",
                if (isPeriod == true) 1 else 0
            )
        }, { callback ->
            if (callback is ApiCallback.Success) {
                // The token is stored before the profile, so both are set by the time onResult
                // reports success.
                UserGlobalConfig.token = callback.dataResult?.accessToken
                UserProfileInfoQuery.singleton().saveUserProfileInfo(callback.dataResult)
            }
            // Unlike most methods here, the numeric response code is forwarded, so callers can
            // branch on server codes.
            onResult(callback is ApiCallback.Success, callback.code, callback.message)
        }
    )

    /**
     * 微信登录和授权
     */
    @JvmStatic
    fun loginByWechat(
        viewModel: ViewModel,
        openId: String?,
        wxNickName: String?,
        isReLogin: Boolean = false,
        onResult: (ApiCallback<UserOnlineProfileInfo>) -> Unit
    ): Job {
        // Handles throwables that escape the coroutine, for example one thrown inside onResult,
        // and reports them as ApiCallback.Error.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorMessage = throwable.handleHttpErrorMessage()
            onResult.invoke(ApiCallback.Error(errorMessage.code, errorMessage.message))
        }
        return viewModel.launchInScope(exceptionHandler) {
            // loginResult is either a Success built from the response or an Error from a caught
            // exception; a non-successful response instead returns early below.
            val loginResult: ApiCallback<UserOnlineProfileInfo> = try {
                val result = withContext(Dispatchers.IO) {
                    // The request runs on IO; isReLogin is passed to fetchLoginResult together
                    // with the WeChat open id and nickname.
                    fetchLoginResult(isReLogin, openId, wxNickName)
                }
                if (result.isSuccessful) {
                    ApiCallback.Success(result.code, result.message, result.data?.userInfo)
                } else {
                    // A server-side failure is reported here, and the early return skips the
                    // shared invocation at the end, so onResult runs exactly once.
                    withContext(Dispatchers.Main) {
                        onResult.invoke(ApiCallback.Error(result.code, result.message))
                    }
                    return@launchInScope
                }
            } catch (throwable: Exception) {
                HiLogger.singleton().printStackTrace(throwable)
                val errorMessage = throwable.handleHttpErrorMessage()
                ApiCallback.Error(errorMessage.code, errorMessage.message)
            }
            // Both the success and the caught-exception results are delivered on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                onResult.invoke(loginResult)
            }
        }
    }

    /**
     * QQ 登录和授权
     */
    @JvmStatic
    fun loginByQQ(
        viewModel: ViewModel,
        openId: String?,
        accessToken: String?,
        qqNickName: String?,
        isReLogin: Boolean = false,
        onResult: (ApiCallback<UserOnlineProfileInfo>) -> Unit
    ): Job {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorMessage = throwable.handleHttpErrorMessage()
            onResult.invoke(ApiCallback.Error(errorMessage.code, errorMessage.message))
        }
        return viewModel.launchInScope(exceptionHandler) {
            val loginResult: ApiCallback<UserOnlineProfileInfo> = try {
                val result = withContext(Dispatchers.IO) {
                    // The same flow as loginByWechat, except loginByQqRequest also receives the QQ
                    // access token.
                    loginByQqRequest(isReLogin, openId, accessToken, qqNickName)
                }
                if (result.isSuccessful) {
                    ApiCallback.Success(result.code, result.message, result.data?.userInfo)
                } else {
                    withContext(Dispatchers.Main) {
                        onResult.invoke(ApiCallback.Error(result.code, result.message))
                    }
                    return@launchInScope
                }
            } catch (throwable: Exception) {
                HiLogger.singleton().printStackTrace(throwable)
                val errorMessage = throwable.handleHttpErrorMessage()
                ApiCallback.Error(errorMessage.code, errorMessage.message)
            }
            withContext(Dispatchers.Main) {
                onResult.invoke(loginResult)
            }
        }
    }

    /**
     * 手机登录和授权
     */
    @JvmStatic
    fun loginByPhone(
        viewModel: ViewModel,
        verifyKey: String?,
        verifyCode: String?,
        isReLogin: Boolean = false,
        onResult: (Boolean, String?, UserOnlineProfileInfo?) -> Unit
    ) = viewModel.doHttpApiRequest({
        // isReLogin selects the endpoint: the bind path links a phone to the current account, and
        // the login path creates a new session.
        ApiManager.userService.loginByPhone(
            if (isReLogin) "api/v1/bind_by_phone" else "api/v1/login_by_phone",
            verifyKey,
            verifyCode
        )
    }, { success, _, message, callback ->
        if (success && !isReLogin) {
            // The login result is saved only for a fresh login; a bind keeps the current session
            // and just reports back.
            UserGlobalConfig.saveLoginResultInfo(
                LoginWayType.Phone,
                callback
            )
        }
        // The caller gets only the userInfo part of the response; on failure this is whatever
        // doHttpApiRequest passed, possibly null.
        onResult(success, message, callback?.userInfo)
    })

    /**
     * 发送登录短信验证码
     */
    @JvmStatic
    fun sendSmsCodeByPhoneLogin(
        viewModel: ViewModel,
        phoneNumber: String?,
        onResult: (Boolean, String?, SendVerifyCodeCallback?) -> Unit
    ) = viewModel.doHttpApiRequest({
        // Passes the server's verify-code payload through untouched; the caller needs it (for
        // example the verify key) for loginByPhone.
        ApiManager.userService.sendSmsCodeByPhoneLogin(phoneNumber)
    }, { success, _, message, callback ->
        onResult(success, message, callback)
    })

    /**
     * 注销会员账号
     */
    @JvmStatic
    fun unregisterAccount(viewModel: ViewModel, onResult: (Boolean, String?) -> Unit) = viewModel.doHttpApiRequest(
        {
            // Only success and the message come back; no local session state is cleared here.
            ApiManager.userService.unregisterAccount()
        }) { callback: ApiCallback<Any> ->
        onResult(callback is ApiCallback.Success, callback.message)
    }

    /**
     * 更换账号绑定手机号
     */
    @JvmStatic
    fun changeAccountMobile(
        viewModel: ViewModel,
        verifyKey: String?,
        verifyCode: String?,
        onResult: (ApiCallback<UserReplaceBindAccountInfo>) -> Unit
    ) = viewModel.doHttpApiRequest(
        {
            ApiManager.userService.changeAccountMobile(verifyKey, verifyCode)
        }, { callback ->
            if (callback is ApiCallback.Success) {
                // Only the user-info part is saved; the token stays unchanged. The full callback,
                // success or not, is then forwarded.
                UserGlobalConfig.saveUserInfoOnly(callback.dataResult?.userInfo)
            }
            onResult.invoke(callback)
        })

    /**
     * 更换微信或者QQ账号
     *
     * @param wechatOpenId 微信OpenId
     * @param qqOpenId QQ的OpenId
     */
    @JvmStatic
    fun replaceSocialAccount(
        viewModel: ViewModel,
        wechatOpenId: String? = null,
        qqOpenId: String? = null,
        qqAccessToken: String? = null,
        nickName: String?,
        onResult: (ApiCallback<UserOnlineProfileInfo>) -> Unit
    ): Job {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorMessage = throwable.handleHttpErrorMessage()
            onResult.invoke(ApiCallback.Error(errorMessage.code, errorMessage.message))
        }
        return viewModel.launchInScope(exceptionHandler) {
            val replaceResult: ApiCallback<UserOnlineProfileInfo> = try {
                // Exactly one of the two open ids must be non-empty. Example: both null, or both
                // set, reports code -100000 without any request.
                if ((wechatOpenId.isNullOrEmpty() && qqOpenId.isNullOrEmpty()) ||
                    (!wechatOpenId.isNullOrEmpty() && !qqOpenId.isNullOrEmpty())
                ) {
                    onResult.invoke(ApiCallback.Error(-100000, "参数：微信OpenId和QQOpenId必须保证只能有一个有值"))
                    return@launchInScope
                }
                val isWechat = !(wechatOpenId.isNullOrBlank())
                // A linked map keeps the fields in insertion order; for QQ both the open id and
                // the access token are sent.
                val params = linkedMapOf<String, Any?>()
                if (isWechat) {
                    params["weixin_openid"] = wechatOpenId
                } else {
                    params["qq_openid"] = qqOpenId
                    params["qq_access_token"] = qqAccessToken
                }

                // Called directly in the launched coroutine without switching dispatcher, unlike
                // the login methods.
                val result = ApiManager.userService.replaceSocialAccount(params)
                if (result.isSuccessful) {
                    if (isWechat) {
                        // The nickname is written into the returned user info before it is saved,
                        // so the stored copy carries it even though the replace response may not.
                        result.data?.userInfo?.weixinNickname = nickName
                    } else {
                        result.data?.userInfo?.qqNickName = nickName
                    }
                    // A second request pushes the nickname to the server. Its response is not
                    // inspected; if it throws, the catch below reports an error even though the
                    // replace succeeded.
                    sendUpdateUserInfoRequest(
                        wechatNickName = if (isWechat) nickName else null,
                        qqNickName = if (isWechat) null else nickName
                    )
                    UserGlobalConfig.saveUserInfoOnly(result.data?.userInfo)
                    ApiCallback.Success(result.code, result.message, result.data?.userInfo)
                } else {
                    // Results here are delivered in the coroutine's own context, with no switch to
                    // Dispatchers.Main as in the login methods.
                    onResult.invoke(ApiCallback.Error(result.code, result.message))
                    return@launchInScope
                }
            } catch (throwable: Exception) {
                HiLogger.singleton().printStackTrace(throwable)
                val errorMessage = throwable.handleHttpErrorMessage()
                ApiCallback.Error(errorMessage.code, errorMessage.message)
            }
            onResult.invoke(replaceResult)
        }
    }

    private suspend fun sendChangeUserAvatarRequest(avatarFile: File): ApiResponseInfo<GetUserProfileInfoApiCallback> {
        val multipartBodyPart = MultipartBody.Part.createFormData(
            "avatar",
            avatarFile.name,
            avatarFile.asRequestBody("image/*".toMediaType())
        )
        return ApiManager.userService.changeUserAvatar(multipartBodyPart)
    }

    /**
     * 修改用户头像
     */
    @JvmStatic
    fun changeUserAvatar(
        viewModel: ViewModel,
        avatar: File,
        onResult: (Boolean, String?) -> Unit
    ) = viewModel.doHttpApiRequest(
        {
            sendChangeUserAvatarRequest(avatar)
        }
    ) { callback: ApiCallback<GetUserProfileInfoApiCallback> ->
        if (callback is ApiCallback.Success) {
            // The server returns the full profile, which replaces the stored one, so the new
            // avatar URL shows up locally.
            UserProfileInfoQuery.singleton().saveUserProfileInfo(callback.dataResult)
        }
        onResult(callback is ApiCallback.Success, callback.message)
    }

    /**
     * 同步用户头像和昵称
     */
    @JvmStatic
    fun syncUserAvatarAndNickName(
        viewModel: ViewModel,
        avatarUrl: String?,
        nickName: String?,
        onResult: (Boolean, String?) -> Unit
    ) = viewModel.doHttpApiRequest({
        // Empty values are dropped by sendUpdateUserInfoRequest, so a null or empty nickname or
        // avatar is simply not sent.
        sendUpdateUserInfoRequest(
            userNickName = nickName,
            avatar = avatarUrl,
        )
    }, { success, _, message, _ ->
        if (success) {
            // The local values are set to exactly what was passed, including null, after a
            // successful sync.
            UserGlobalConfig.userNickName = nickName
            UserGlobalConfig.userAvatar = avatarUrl
            // A fixed success message replaces the server's message.
            onResult(success, "同步用户信息成功")
        } else {
            onResult(success, message)
        }
    })

    /**
     * 获取用户个人信息
     */
    @JvmStatic
    fun getUserInfo(
        viewModel: ViewModel,
        onResult: (Boolean, String?, UserProfileInfo?) -> Unit = { _, _, _ -> }
    ) = viewModel.doHttpApiRequest({ ApiManager.userService.getUserInfo() }, { callback ->
        if (callback is ApiCallback.Success) {
            // saveUserProfileInfo returns the stored UserProfileInfo, and that stored object is
            // what the caller receives.
            onResult(
                true,
                "获取用户信息成功",
                UserProfileInfoQuery.singleton().saveUserProfileInfo((callback as ApiCallback.Success<GetUserProfileInfoApiCallback>).dataResult)
            )
        } else {
            onResult(false, callback.message, null)
        }
    })

    /**
     * 发送更新用户信息请求
     */
    @JvmStatic
    internal suspend fun sendUpdateUserInfoRequest(
        accessTokenForHeader: String? = null,
        userNickName: String? = null,
        mensesPeriod: Int? = null,
        mensesDayCount: Int? = null,
        lastMensesDate: String? = null,
        age: String? = null,
        avatar: String? = null,
        gender: String? = null,
        qqNickName: String? = null,
        wechatNickName: String? = null,
        theme: AppThemeType? = null
    ) = FormBody.Builder(Charsets.UTF_8).apply {
        // Each field is added only when non-null or non-empty, so an empty string cannot clear a
        // server value. Example: age = "" with gender = "f" sends only gender.
        if (!userNickName.isNullOrEmpty()) add("nickname", userNickName)
        if (mensesPeriod != null) add("dym_period", mensesPeriod.toString())
        if (mensesDayCount != null) add("dym_continue_days", mensesDayCount.toString())
        if (!lastMensesDate.isNullOrEmpty()) add("last_dym", lastMensesDate)
        if (!age.isNullOrEmpty()) add("age", age.toString())
        if (!avatar.isNullOrEmpty()) add("avatar", avatar)
        if (!gender.isNullOrEmpty()) add("gender", gender)
        if (!qqNickName.isNullOrEmpty()) add("qq_nickname", qqNickName)
        if (!wechatNickName.isNullOrEmpty()) add("weixin_nickname", wechatNickName)
        // The theme is sent as its numeric value in string form.
        if (theme != null) add("theme", theme.value.toString())
    }.build().let {
        // With no explicit token the default service call is used; otherwise the token is turned
        // into a header value by UserGlobalConfig's toHttpAccessToken and passed in.
        if (accessTokenForHeader.isNullOrEmpty())
            ApiManager.userService.updateUserInfo(it)
        else
            ApiManager.userService.updateUserInfo(
                with(UserGlobalConfig) { accessTokenForHeader.toHttpAccessToken() }, it
            )
    }

    /**
     * 修改用户信息
     */
    @JvmStatic
    fun updateUserInfo(
        viewModel: ViewModel,
        userNickName: String? = null,
        mensesPeriod: Int? = null,
        mensesDayCount: Int? = null,
        lastMensesDate: String? = null,
        age: String? = null,
        avatar: String? = null,
        gender: String? = null,
        theme: AppThemeType? = null,
        onResult: (Boolean, Int?, String?) -> Unit
    ) = viewModel.doHttpApiRequest(
        {
            // No explicit token is passed, so the default updateUserInfo call is used; QQ and
            // WeChat nicknames cannot be set through this method.
            sendUpdateUserInfoRequest(
                userNickName = userNickName,
                mensesPeriod = mensesPeriod,
                mensesDayCount = mensesDayCount,
                lastMensesDate = lastMensesDate,
                age = age,
                avatar = avatar,
                gender = gender,
                theme = theme
            )
        }, { success, code, message, callback ->
            if (success) {
                // On success the returned profile replaces the stored one, keeping local data in
                // step with what the server accepted.
                UserProfileInfoQuery.singleton().saveUserProfileInfo(callback)
            }
            onResult(success, code, message)
        }
    )

    /**
     * Passes the flag to requestAutoSignInSetting and reports only success and the message.
     */
    fun setIsHelpUserAutoSignIn(
        viewModel: ViewModel,
        isAutoSign: Boolean,
        onResult: (Boolean, String?) -> Unit
    ) = viewModel.doHttpApiRequest({
        requestAutoSignInSetting(isAutoSign)
    }, { success, _, message, _ -> onResult(success, message) })

    /**
     * 修改月经别名
     */
    fun updateUserMensesAliasName(
        viewModel: ViewModel,
        aliasName: String,
        onResult: (Boolean, String?) -> Unit
    ) = viewModel.doHttpApiRequest({
        // Delegates to updateUserMensesAliasNameCall and returns only success and the message.
        updateUserMensesAliasNameCall(aliasName)
    }, { success, _, message, _ -> onResult(success, message) })

    /**
     * 获取用户通知配置信息
     */
    @JvmStatic
    fun getNotificationConfigs(
        viewModel: ViewModel,
        onResult: (Boolean, String?, UserNotificationConfigInfo?) -> Unit
    ) = viewModel.doHttpApiRequest(
        { ApiManager.userService.getNotificationConfigs() }, { success, _, message, callback ->
            if (success) AppGlobalConfig.notificationConfigs = callback?.userNotify
            // The global notification config is replaced only on success; the caller receives
            // userNotify either way.
            onResult(success, message, callback?.userNotify)
        }
    )

    /**
     * 设置月经通知配置
     */
    @JvmStatic
    fun setMensesNotificationConfigs(
        viewModel: ViewModel,
        jpushTag: String? = null,
        isSetMensesStartNotification: Boolean? = null,
        mensesStartNotifyDays: Int? = null,
        mensesStartNotifyTime: String? = null,
        mensesStartNotifyMsg: String? = null,
        isSetMensesEndNotification: Boolean? = null,
        mensesEndNotifyDays: Int? = null,
        mensesEndNotifyTime: String? = null,
        mensesEndNotifyMsg: String? = null,
        onResult: (Boolean, String?, UserNotificationConfigInfo?) -> Unit
    ) = viewModel.doHttpApiRequest({
        val params = linkedMapOf<String, Any?>().apply {
            // The JPush registration id is read at call time from the application instance.
            put("jpush_id", JPushInterface.getRegistrationID(MApplication.instance))
            put("jpush_tag", jpushTag)
            put(
                "is_start_notify", when (isSetMensesStartNotification) {
                    true -> 1
                    false -> 0
                    null -> null
                }
            )
            put(
                "is_end_notify", when (isSetMensesEndNotification) {
                    true -> 1
                    false -> 0
                    null -> null
                }
            )
            put("start_notify_days", mensesStartNotifyDays)
            put("end_notify_days", mensesEndNotifyDays)
            put("start_notify_at", mensesStartNotifyTime)
            put("end_notify_at", mensesEndNotifyTime)
            put("start_notify", mensesStartNotifyMsg)
            put("end_notify", mensesEndNotifyMsg)

            // Channel fields are sent only for non-Default push channels.
            val (pushChannel, channelName) = JPushChannelType.getCurrentPushInfo()
            if(pushChannel != JPushChannelType.Default) {
                put("push_channel",pushChannel.value)
                put("push_channel_id",channelName)
            }
        }
        // 去除值为空的参数
        val requestParams = linkedMapOf<String, Any>()
        // Copies every non-null entry, in order, into a map with non-null values; for example a
        // null jpush_tag or a missing registration id is left out.
        for (key in params.keys) {
            val value = params[key]
            if (value != null) requestParams[key] = value
        }
        ApiManager.userService.setNotificationConfigs(requestParams)
    }, { success, _, message, callback ->
        if (success) AppGlobalConfig.notificationConfigs = callback?.userNotify
        onResult(success, message, callback?.userNotify)
    })

    /**
     * 设置领取提醒信息
     */
    @JvmStatic
    fun setEnvelopeNotificationConfigs(
        viewModel: ViewModel,
        jpushTag: String? = null,
        isRabbitNotifyEnabled: Boolean,
        isOwlNotifyEnabled: Boolean,
        isDuckNotifyEnabled: Boolean,
        isStartNotifyEnabled: Boolean? = null,
        isEndNotifyEnabled: Boolean? = null,
        onResult: (Boolean, String?, UserNotificationConfigInfo?) -> Unit
    ) = viewModel.doHttpApiRequest({
        val params = linkedMapOf<String, Any?>().apply {
            put("jpush_id", JPushInterface.getRegistrationID(MApplication.instance))
            put("jpush_tag", jpushTag)
            // The three envelope flags are always sent as 1 or 0, while the start and end flags
            // are sent only when given.
            put("is_mianmian_notify", if (isRabbitNotifyEnabled) 1 else 0)
            put("is_keyangu_notify", if (isOwlNotifyEnabled) 1 else 0)
            put("is_jiluya_notify", if (isDuckNotifyEnabled) 1 else 0)
            isStartNotifyEnabled?.let { put("is_start_notify", if (it) 1 else 0) }
            isEndNotifyEnabled?.let { put("is_end_notify", if (it) 1 else 0) }

            val (pushChannel, channelName) = JPushChannelType.getCurrentPushInfo()
            if(pushChannel != JPushChannelType.Default) {
                put("push_channel",pushChannel.value)
                put("push_channel_id",channelName)
            }
        }
        // 去除值为空的参数
        val requestParams = linkedMapOf<String, Any>()
        // The same null stripping as in setMensesNotificationConfigs; here it can drop only
        // jpush_id or jpush_tag, since the other entries are never null.
        for (key in params.keys) {
            val value = params[key]
            if (value != null) requestParams[key] = value
        }
        ApiManager.userService.setNotificationConfigs(requestParams)
    }, { success, _, message, callback ->
        if (success) AppGlobalConfig.notificationConfigs = callback?.userNotify
        onResult(success, message, callback?.userNotify)
    })

    /**
     * 生成伴侣绑定邀请码
     */
    fun generatePartnerInviteCode(
        viewModel: ViewModel,
        onResult: (ApiCallback<GetPartnerInviteCodeApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The raw ApiCallback goes to the caller, with no local state changed.
        ApiManager.userService.generatePartnerInviteCode()
    }, onResult)

    /**
     * 设置伴侣关系绑定
     */
    fun bindPartnerRelation(
        viewModel: ViewModel,
        type: UserRelationType,
        inviteCode: String,
        onResult: (ApiCallback<ProtectionCenterInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The fully qualified name calls the top-level bindPartnerRelation in this package; an
        // unqualified call would resolve to this object's own member.
        com.valmevik.dym.api.repo.bindPartnerRelation(type, inviteCode)
    }, onResult)

    /**
     * 解除伴侣关系
     */
    fun unbindPartnerRelation(
        viewModel: ViewModel,
        pivotInfo: UserOnlineProfileInfo.PivotInfo?,
        onResult: (ApiCallback<ProtectionCenterInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // Delegates to unbindPartnerRelationCall; the caller receives the resulting protection
        // center info.
        unbindPartnerRelationCall(pivotInfo)
    }, onResult)

    /**
     * 开启伴侣亲密关系保护
     */
    fun setPartnerProtectEnabled(
        viewModel: ViewModel,
        pivotInfo: UserOnlineProfileInfo.PivotInfo?,
        onResult: (ApiCallback<ProtectionCenterInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The nullable pivot info goes to enablePartnerProtect unchanged.
        enablePartnerProtect(pivotInfo)
    }, onResult)

    /**
     * 关闭伴侣亲密关系保护
     */
    fun setPartnerProtectDisabled(
        viewModel: ViewModel,
        pivotInfo: UserOnlineProfileInfo.PivotInfo?,
        onResult: (ApiCallback<ProtectionCenterInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The nullable pivot info goes to disablePartnerProtect unchanged.
        disablePartnerProtect(pivotInfo)
    }, onResult)

    /**
     * 获取我的呵护中心信息
     */
    @JvmStatic
    fun getProtectionCenterInfo(
        viewModel: ViewModel,
        onResult: (ApiCallback<ProtectionCenterInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.getProtectionCenterInfo()
    }, onResult)

    /**
     * 获取伴侣互动记录
     */
    @JvmStatic
    fun getPartnerInteractRecords(
        viewModel: ViewModel,
        queryPage: Int? = null,
        onResult: (ApiCallback<GetPartnerInteractRecordsApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // Page size is fixed at 6; page is left out when null. Example: queryPage = 2 sends page =
        // 2 and perPage = 6.
        ApiManager.userService.getPartnerInteractRecords(linkedMapOf<String, Any>().apply {
            queryPage?.let { page ->
                put("page", page)
            }
            put("perPage", 6)
        })
    }, onResult)

    /**
     * 发送 伴侣互动 指令
     */
    fun sendPartnerInteractRequest(
        viewModel: ViewModel,
        urlPath: String?,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.sendPartnerInteractRequest(urlPath)
    }, onResult)

    /**
     * 判断和伴侣是否已经绑定
     */
    fun checkAndGetUserRelation(
        viewModel: ViewModel,
        onResult: (ApiCallback<*>) -> Unit
    ): Job {
        // Errors that escape the top-level check are turned into ApiCallback.Error for the same
        // onResult.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val errorMessage = throwable.handleHttpErrorMessage()
            onResult.invoke(ApiCallback.Error(errorMessage.code, errorMessage.message))
        }
        return viewModel.launchInScope(exceptionHandler) {
            // Qualified to reach the top-level function, which gets onResult directly and decides
            // what to report.
            com.valmevik.dym.api.repo.checkAndGetUserRelation(onResult)
        }
    }

    /**
     * 发送准备爱心
     */
    @JvmStatic
    fun prepareSendLoveHeart(
        viewModel: ViewModel,
        receiveUserId: Long?,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.prepareSendLoveHeart(receiveUserId)
    }, onResult)

    /**
     * 选择爱心大礼包
     */
    @JvmStatic
    fun choosePresentLoveGift(
        viewModel: ViewModel,
        recordId: Long?,
        giftId: Long?,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.choosePresentLoveGift(recordId, giftId)
    }, onResult)

    /**
     * 切换到其他爱心大礼包
     */
    @JvmStatic
    fun changeLoveGiftContent(
        viewModel: ViewModel,
        recordId: Long?,
        luckyText: String? = null,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.changeLoveGiftContent(
            linkedMapOf<String, Any?>().apply {
                // dialogue_log_id is always put, even when null; send_love_content is added only
                // when luckyText is non-empty.
                put("dialogue_log_id", recordId)
                if (!luckyText.isNullOrEmpty()) put("send_love_content", luckyText)
            }
        )
    }, onResult)

    /**
     * 开始我要亲自写下要说的话
     */
    @JvmStatic
    fun prepareSendMySelfWroteGiftContent(
        viewModel: ViewModel,
        recordId: Long?,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.prepareSendMySelfWroteGiftContent(recordId)
    }, onResult)

    /**
     * 切换为语音方式的礼包
     */
    @JvmStatic
    fun switchToAudioGiftContent(
        viewModel: ViewModel,
        recordId: Long?,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.switchToAudioGiftContent(recordId)
    }, onResult)

    /**
     * 赠送爱心
     */
    @JvmStatic
    fun sendLoveHeart(
        viewModel: ViewModel,
        dialogueId: Long?,
        isSendAudio: Boolean = false,
        luckyText: String? = null,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The audio choice is sent as 1 or 0; luckyText is passed as given, null included.
        ApiManager.userService.sendLoveHeart(
            dialogueId, if (isSendAudio) 1 else 0, luckyText
        )
    }, onResult)

    /**
     * 赠送摸摸头
     */
    @JvmStatic
    fun sendTouchTouch(
        viewModel: ViewModel,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.sendTouchTouch()
    }, onResult)

    /**
     * 获取热词问题
     */
    @JvmStatic
    fun getHotSearchQuestion(
        viewModel: ViewModel,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The result is typed as SendPartnerInteractApiCallback, the same as the interaction
        // calls.
        ApiManager.userService.getHotSearchQuestion()
    }, onResult)

    /**
     * 获取文章搜索
     */
    @JvmStatic
    fun sendArticleSearch(
        viewModel: ViewModel,
        keywords: String?,
        onResult: (ApiCallback<SendPartnerInteractApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // Keywords are passed through unchanged, null included.
        ApiManager.userService.sendArticleSearch(keywords)
    }, onResult)

    /**
     * 领取伴侣礼物
     */
    fun receivePartnerGift(
        viewModel: ViewModel,
        id: Long?,
        onResult: (ApiCallback<*>) -> Unit = {}
    ) = viewModel.doHttpApiRequest(
        { ApiManager.userService.receivePartnerGift(id) }, onResult
    )

    /**
     * 获取所有伴侣信息
     */
    @JvmStatic
    fun getAllPartners(
        viewModel: ViewModel,
        onResult: (ApiCallback<GetAppPartnersApiCallback>) -> Unit
    ) = viewModel.doHttpApiRequest({
        ApiManager.userService.getAllPartners()
    }, onResult)

    /**
     * 更新伴侣的权限
     */
    @JvmStatic
    fun changePartnerPermissions(
        viewModel: ViewModel,
        pivotId: Long?,
        permissions: LinkedHashMap<String, Any>,
        callback: (ApiCallback<ProtectionCenterInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({
        // The permissions map is sent as given, so keys and values must match what the service
        // expects.
        ApiManager.userService.changePartnerPermissions(pivotId,permissions)
    }, callback)

}
