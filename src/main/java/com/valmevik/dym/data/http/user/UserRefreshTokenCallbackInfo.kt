/*
 * Holds the access token, token type and expiry from a token refresh response; missing keys leave
 * fields null.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

data class UserRefreshTokenCallbackInfo(
        @SerializedName("access_token") var accessToken: String? = null,
        @SerializedName("token_type") var tokenType: String? = null,
        @SerializedName("expires_in") var expiresIn: Int? = null
)
