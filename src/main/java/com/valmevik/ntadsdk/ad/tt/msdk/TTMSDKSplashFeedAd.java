package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.NTAdSDK;
import com.valmevik.ntadsdk.R;
import com.valmevik.ntadsdk.bean.SplashAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseSplashAd;
import com.valmevik.ntadsdk.itr.manager.SplashManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.NTAdImageLoader;
import com.valmevik.ntadsdk.utils.ScreenUtils;
import com.valmevik.ntadsdk.utils.SharePerfenceUtils;
import com.valmevik.ntadsdk.view.NTSkipView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Splash ad that renders a single mediated native ad into this SDK's own feed-style layout, with a
 * random colour theme, a skip view and a countdown. isAdSuccess keeps errors raised after a
 * successful show from reaching the callback.
 */
public class TTMSDKSplashFeedAd extends BaseSplashAd {

    private GMSettingConfigCallback mSettingConfigCallback;
    private GMUnifiedNativeAd mTTAdNative;
    private CountDownTimer countDownTimer;
    private List<View> mClickedViews;
    private final String TAG = "穿山甲MSDK自渲染开屏:";
    //广告展示成功后，出现异常时不再回调错误
    private boolean isAdSuccess = false;

    /**
     * 背景图片
     */
    private final int[] adBgs = {
            R.drawable.nt_ad_splash_ad_bg01, R.drawable.nt_ad_splash_ad_bg02,
            R.drawable.nt_ad_splash_ad_bg03, R.drawable.nt_ad_splash_ad_bg04,
            R.drawable.nt_ad_splash_ad_bg05
    };
    /**
     * 小星星图片
     */
    private final int[] stars = {
            R.drawable.nt_ad_splash_star01, R.drawable.nt_ad_splash_star02,
            R.drawable.nt_ad_splash_star03, R.drawable.nt_ad_splash_star04,
            R.drawable.nt_ad_splash_star05
    };

    /**
     * 推荐图片
     */
    private final int[] recommends = {
            R.drawable.nt_ad_splash_recommend01, R.drawable.nt_ad_splash_recommend02,
            R.drawable.nt_ad_splash_recommend03, R.drawable.nt_ad_splash_recommend04,
            R.drawable.nt_ad_splash_recommend05
    };

    /**
     * 文字颜色
     */
    private final int[] colors = {
            R.color.nt_color_375c89, R.color.nt_color_522c7c,
            R.color.nt_color_8f5413, R.color.nt_color_8c4449,
            R.color.nt_color_8c4449
    };

    /**
     * 确认背景图片
     */
    private final int[] confirmBgs = {
            R.drawable.nt_ad_splash_confirm_bg01, R.drawable.nt_ad_splash_confirm_bg02,
            R.drawable.nt_ad_splash_confirm_bg03, R.drawable.nt_ad_splash_confirm_bg04,
            R.drawable.nt_ad_splash_confirm_bg05
    };

    /**
     * Loading waits for the mediation config. If the config is already there, loading starts at
     * once. Otherwise the load is deferred until configLoad fires.
     */
    @Override
    public void showSplashAd(final Activity activity, final String splashAdPlaceId, final ViewGroup adContainer, final NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, final int fetchTime, final int showTime, final boolean isCustom, final int viewWidth, final int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        // The callback is kept in a field so the listener passed to registerConfigCallback stays
        // referenced until the config arrives.
        mSettingConfigCallback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadListAd(activity, splashAdPlaceId, adContainer, skipView, adConfigsBean, fetchTime, showTime, isCustom, viewWidth, viewHeight, splashAdCallBack);
            }
        };

        if (GMMediationAdSdk.configLoadSuccess()) {
            //如果config已经下发，直接加载开屏广告
            loadListAd(activity, splashAdPlaceId, adContainer, skipView, adConfigsBean, fetchTime, showTime, isCustom, viewWidth, viewHeight, splashAdCallBack);
        } else {
            //如果config没有下发，设置config下发回调监听，等待config下发
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Requests one native ad and builds the splash view from it. When isCustom is true, the ad
     * view is handed to the callback instead of being added to adContainer. viewWidth and
     * viewHeight only size the custom view.
     */
    private void loadListAd(final Activity activity, final String splashAdPlaceId, final ViewGroup adContainer, final NTSkipView skipView, final SplashAdConfigBean.AdConfigsBean adConfigsBean, int fetchTime, final int showTime, final boolean isCustom, final int viewWidth, final int viewHeight, final SplashManagerAdCallBack splashAdCallBack) {
        mTTAdNative = new GMUnifiedNativeAd(activity, adConfigsBean.getPlacementID());
        // 其他广告平台自定义广告logo位置
        FrameLayout.LayoutParams gdtAdLogoParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 40), ScreenUtils.dp2px(activity, 13), Gravity.TOP | Gravity.RIGHT);
        GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(gdtAdLogoParams);
        // getDirectDownload() true sends download type 0, false sends 1.
        int downloadType = NTAdManager.getDirectDownload() ? 0 : 1;

        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOption.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(2)//native广告样式
                .setImageAdSize(1280, 720)
                .setDownloadType(downloadType)
                .setAdCount(1)
                .build();
        mTTAdNative.loadAd(gmAdSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // An empty list reports error 93001 in the else branch. Only the first ad is used,
                // matching setAdCount(1).
                if (ads.size() > 0) {
                    try {
                        GMNativeAd ttFeedAd = ads.get(0);
                        //获取控件
                        TTNativeAdView adView = (TTNativeAdView) View.inflate(activity, R.layout.nt_layout_tt_m_feed_splash, null);
                        ImageView recommendIv = adView.findViewById(R.id.iv_splash_ad_recommend);
                        ImageView starIv = adView.findViewById(R.id.iv_splash_ad_star);
                        ImageView adIv = adView.findViewById(R.id.iv_splash_ad_image);
                        TTMediaView mediaView = adView.findViewById(R.id.mv_splash);
                        TextView titleTv = adView.findViewById(R.id.tv_splash_ad_title);
                        TextView confirmTv = adView.findViewById(R.id.tv_splash_ad_confirm);
                        //动态修改ui
                        //随机样式
                        switch (new Random().nextInt(5)) {
                            // nextInt(5) yields 0 to 4. Values 1 to 4 pick themes 0 to 3 directly.
                            // 0 falls to default, which draws a second index from 0 to 4. The five
                            // style arrays must stay the same length so one index fits all of
                            // them.
                            case 1:
                                adView.setBackgroundResource(adBgs[0]);
                                recommendIv.setImageResource(recommends[0]);
                                starIv.setImageResource(stars[0]);
                                titleTv.setTextColor(NTAdSDK.getAppContext().getResources().getColor(colors[0]));
                                confirmTv.setBackgroundResource(confirmBgs[0]);
                                break;
                            case 2:
                                adView.setBackgroundResource(adBgs[1]);
                                recommendIv.setImageResource(recommends[1]);
                                starIv.setImageResource(stars[1]);
                                titleTv.setTextColor(NTAdSDK.getAppContext().getResources().getColor(colors[1]));
                                confirmTv.setBackgroundResource(confirmBgs[1]);
                                break;
                            case 3:
                                adView.setBackgroundResource(adBgs[2]);
                                recommendIv.setImageResource(recommends[2]);
                                starIv.setImageResource(stars[2]);
                                titleTv.setTextColor(NTAdSDK.getAppContext().getResources().getColor(colors[2]));
                                confirmTv.setBackgroundResource(confirmBgs[2]);
                                break;
                            case 4:
                                adView.setBackgroundResource(adBgs[3]);
                                recommendIv.setImageResource(recommends[3]);
                                starIv.setImageResource(stars[3]);
                                titleTv.setTextColor(NTAdSDK.getAppContext().getResources().getColor(colors[3]));
                                confirmTv.setBackgroundResource(confirmBgs[3]);
                                break;
                            case 5:
                                adView.setBackgroundResource(adBgs[4]);
                                recommendIv.setImageResource(recommends[4]);
                                starIv.setImageResource(stars[4]);
                                titleTv.setTextColor(NTAdSDK.getAppContext().getResources().getColor(colors[4]));
                                confirmTv.setBackgroundResource(confirmBgs[4]);
                                break;
                            default:
                                //随机模式
                                int index = new Random().nextInt(5);
                                adView.setBackgroundResource(adBgs[index]);
                                recommendIv.setImageResource(recommends[index]);
                                starIv.setImageResource(stars[index]);
                                titleTv.setTextColor(NTAdSDK.getAppContext().getResources().getColor(colors[index]));
                                confirmTv.setBackgroundResource(confirmBgs[index]);
                                break;
                        }

                        //为点击设置view
                        if (mClickedViews == null || mClickedViews.size() == 0) {
                            // The list is built only when none exists yet, so later loads on the
                            // same instance reuse it. The custom branches below append to it.
                            // adContainer is clickable only in custom mode.
                            mClickedViews = new ArrayList<>();
                            mClickedViews.add(adView);
                            if (isCustom) {
                                mClickedViews.add(adContainer);
                            }
                        }

                        // In non-custom mode the view is attached here, so the success callbacks
                        // below pass null instead of a view.
                        if (!isCustom) {
                            adContainer.addView(adView);
                        }

                        //设置广告监听
                        ttFeedAd.setNativeAdListener(new GMNativeAdListener() {
                            @Override
                            public void onAdShow() {
                                splashAdCallBack.onSplashAdExposure();
                            }

                            @Override
                            public void onAdClick() {
                                //点击
                                splashAdCallBack.onAdClicked("", "", false, false);
                            }
                        });

                        GMViewBinder gmViewBinder = null;
                        //根据类型
                        if (ttFeedAd.getAdImageMode() == 5) {
                            //设置宽高比例
                            ViewGroup.LayoutParams videoParams = mediaView.getLayoutParams();
                            //宽度按照如下方式设置
                            videoParams.width = ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()) - ScreenUtils.dp2px(NTAdSDK.getAppContext(), 40);
                            //高度为宽度的9/16
                            videoParams.height = (int) (videoParams.width * (9f / 16f));
                            // Width is screen width minus 40 dp, and height is 9/16 of that. For a
                            // 1080 px screen at 3 px per dp: 1080 - 120 = 960 px wide, 960 * 9 /
                            // 16 = 540 px high. The image branch below uses the same rule.
                            mediaView.setLayoutParams(videoParams);
                            LogUtil.e(TAG + "视频类型广告");
                            //隐藏前面图片
                            adIv.setVisibility(View.GONE);
                            titleTv.setText(TextUtils.isEmpty(ttFeedAd.getTitle()) ? "" : ttFeedAd.getTitle());
                            //视频监听
                            ttFeedAd.setVideoListener(new GMVideoListener() {
                                @Override
                                public void onVideoStart() {

                                }

                                @Override
                                public void onVideoPause() {

                                }

                                @Override
                                public void onVideoError(AdError adError) {

                                }

                                @Override
                                public void onVideoResume() {

                                }

                                @Override
                                public void onVideoCompleted() {

                                }
                            });
                            // Set before registering views, so any exception from here on is only
                            // logged and never reported as an error.
                            isAdSuccess = true;

                            // Custom video inflates a separate layout sized to viewWidth x
                            // viewHeight. That view is registered and returned to the caller,
                            // while adView stays unattached.
                            if (isCustom) {
                                //先获取到TTNativeAdView
                                TTNativeAdView adViewCustom = (TTNativeAdView) View.inflate(activity, R.layout.nt_tt_msdk_splash_custom, null);
                                TTMediaView mediaView1 = adViewCustom.findViewById(R.id.mv_ad);
                                ImageView adIvCustom = adViewCustom.findViewById(R.id.iv_splash_ad_image);
                                mediaView1.setVisibility(View.VISIBLE);
                                adIvCustom.setVisibility(View.GONE);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                                mediaView1.setLayoutParams(layoutParams);
                                gmViewBinder =
                                        new GMViewBinder.Builder(R.layout.nt_tt_msdk_splash_custom)
                                                .mediaViewIdId(R.id.mv_ad)
                                                .logoLayoutId(R.id.iv_splash_ad_logo)
                                                .build();
                                //点击事件
                                mClickedViews.add(adViewCustom);
                                ttFeedAd.registerView(adViewCustom, mClickedViews, mClickedViews, gmViewBinder);
                                splashAdCallBack.onAdSuccess(adViewCustom, adConfigsBean.getIsFullScreen() == 1, ttFeedAd.getTitle(), "");
                            } else {
                                gmViewBinder =
                                        new GMViewBinder.Builder(R.layout.nt_layout_tt_m_feed_splash)
                                                .mediaViewIdId(R.id.mv_splash)
                                                .titleId(R.id.tv_splash_ad_title)
                                                .logoLayoutId(R.id.iv_splash_ad_logo)
                                                .build();
                                // Video reports success right away. The image branches report it
                                // only after their picture has loaded.
                                splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, ttFeedAd.getTitle(), "");
                                //点击事件
                                ttFeedAd.registerView(adView, mClickedViews, mClickedViews, gmViewBinder);
                            }
                        } else {
                            //大图、小图、组图或动图
                            if (ttFeedAd.getAdImageMode() == 2 || ttFeedAd.getAdImageMode() == 4 || ttFeedAd.getAdImageMode() == 3 || ttFeedAd.getAdImageMode() == 16) {
                                // Modes 2, 3, 4 and 16 are rendered as an image. Any other mode
                                // besides video reports error 93001 and stops there.
                                adIv.setVisibility(View.VISIBLE);
                                LogUtil.e(TAG + "图片类型广告");
                                gmViewBinder =
                                        new GMViewBinder.Builder(R.layout.nt_layout_tt_m_feed_splash)
                                                .mainImageId(R.id.iv_splash_ad_image)
                                                .titleId(R.id.tv_splash_ad_title)
                                                .logoLayoutId(R.id.iv_splash_ad_logo)
                                                .build();
                                //如果标题为空
                                titleTv.setText(TextUtils.isEmpty(ttFeedAd.getTitle()) ? "" : ttFeedAd.getTitle());
                                //设置宽高比例
                                ViewGroup.LayoutParams imageParams = adIv.getLayoutParams();
                                //宽度按照如下方式设置
                                imageParams.width = ScreenUtils.getScreenWidth(NTAdSDK.getAppContext()) - ScreenUtils.dp2px(NTAdSDK.getAppContext(), 40);
                                //高度为宽度的9/16
                                imageParams.height = (int) (imageParams.width * (9f / 16f));
                                adIv.setLayoutParams(imageParams);

                                // getImageUrl() wins over the first entry of getImageList(). If
                                // neither is non-empty, no image is loaded and no success or error
                                // is reported from this block. The registration, skip view and
                                // countdown below still run.
                                String imageUrl = null;
                                List<String> images = ttFeedAd.getImageList();
                                if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0)) || !TextUtils.isEmpty(ttFeedAd.getImageUrl())) {
                                    //优先显示imageUrl
                                    if (!TextUtils.isEmpty(ttFeedAd.getImageUrl())) {
                                        imageUrl = ttFeedAd.getImageUrl();
                                    } else if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0))) {
                                        imageUrl = images.get(0);
                                    }

                                    if (isCustom) {
                                        gmViewBinder =
                                                new GMViewBinder.Builder(R.layout.nt_tt_msdk_splash_custom)
                                                        .mainImageId(R.id.iv_splash_ad_image)
                                                        .logoLayoutId(R.id.iv_splash_ad_logo)
                                                        .build();
                                        final TTNativeAdView adViewCustom = (TTNativeAdView) View.inflate(activity, R.layout.nt_tt_msdk_splash_custom, null);
                                        ImageView adIvCustom = adViewCustom.findViewById(R.id.iv_splash_ad_image);
                                        ImageView logo = adViewCustom.findViewById(R.id.iv_splash_ad_logo);
                                        logo.setVisibility(View.VISIBLE);
                                        // The platform sign is set only when ad_tag_close is 0. In
                                        // every other case the logo view is still made visible
                                        // with its layout default.
                                        if (adConfigsBean.getAd_tag_close() == 0) {
                                            logo.setImageResource(R.drawable.nt_ad_icon_tt_sign);
                                        }
                                        adIvCustom.setVisibility(View.VISIBLE);
                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                                        adIvCustom.setLayoutParams(layoutParams);
                                        adIvCustom.setScaleType(ImageView.ScaleType.FIT_XY);

                                        // Custom mode reports success and loading only once the
                                        // image is displayed. A failure here is only logged.
                                        NTAdImageLoader.displayImage(imageUrl, adIvCustom, new NTAdImageLoader.DisplayCallBack() {
                                            @Override
                                            public void disPlaySuccess() {
                                                splashAdCallBack.onAdSuccess(adViewCustom, adConfigsBean.getIsFullScreen() == 1, ttFeedAd.getTitle(), "");
                                                splashAdCallBack.onAdLoaded(141, adConfigsBean, true);
                                                isAdSuccess = true;
                                            }

                                            @Override
                                            public void disPlayFailed(String message) {
                                                LogUtil.e(TAG + message);
                                            }
                                        });
                                        mClickedViews.add(adViewCustom);
                                        ttFeedAd.registerView(adViewCustom, mClickedViews, mClickedViews, gmViewBinder);
                                    } else {
                                        // Non-custom success sets isAdSuccess before the
                                        // callbacks. A failed image dismisses the splash instead
                                        // of reporting an error.
                                        NTAdImageLoader.displayImage(imageUrl, adIv, new NTAdImageLoader.DisplayCallBack() {
                                            @Override
                                            public void disPlaySuccess() {
                                                isAdSuccess = true;
                                                splashAdCallBack.onAdSuccess(null, adConfigsBean.getIsFullScreen() == 1, "", "");
                                                splashAdCallBack.onAdLoaded(141, adConfigsBean, true);
                                            }

                                            @Override
                                            public void disPlayFailed(String message) {
                                                LogUtil.e(TAG + message);
                                                if (countDownTimer != null) {
                                                    countDownTimer.cancel();
                                                }
                                                splashAdCallBack.onAdDismissed();
                                            }
                                        });
                                        ttFeedAd.registerView(adView, mClickedViews, mClickedViews, gmViewBinder);
                                    }
                                }
                            } else {
                                LogUtil.e(TAG + "不支持的广告类型");
                                splashAdCallBack.onAdError("9300", 93001, "不支持的广告类型", adConfigsBean);
                                return;
                            }
                        }

                        // This runs for every supported branch.
                        ttFeedAd.registerView(adContainer, mClickedViews, mClickedViews, gmViewBinder);
                        skipView.setVisibility(View.VISIBLE);
                        // nextInt(100) gives 0 to 99, so the flag is true with a chance of (99 -
                        // mistakeCTR) / 100. For example, mistakeCTR 30 gives 69 in 100. Any value
                        // of 99 or more always gives false, and a negative value always gives
                        // true.
                        skipView.setIsAcceptAction(new Random().nextInt(100) > adConfigsBean.getMistakeCTR());
                        //跳过
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                splashAdCallBack.onAdDismissed();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                            }
                        });

                        // Marks success before the countdown starts, so later failures in this
                        // block are not reported as load errors.
                        isAdSuccess = true;
                        SharePerfenceUtils.setIsOnceDay(activity, splashAdPlaceId, adConfigsBean.getAdID());

                        // Runs for showTime plus 50 ms, ticking every second. For showTime 5000,
                        // the remaining times passed to onAdTick run roughly 5050, 4050, 3050 and
                        // so on, and onFinish dismisses the splash. showTime is taken in
                        // milliseconds.
                        countDownTimer = new CountDownTimer(showTime + 50, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                splashAdCallBack.onAdTick(millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                                splashAdCallBack.onAdDismissed();
                            }
                        };
                        countDownTimer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(TAG + e.getMessage());
                        // The error goes out only if nothing has been marked successful yet. An
                        // image shown asynchronously may still flip isAdSuccess later.
                        if (!isAdSuccess) {
                            splashAdCallBack.onAdError("9300", 93003, e.getMessage(), adConfigsBean);
                        }
                    }
                } else {
                    LogUtil.e(TAG + "没有广告");
                    splashAdCallBack.onAdError("9300", 93001, "没有广告", adConfigsBean);
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // Load failures pass the mediation SDK's own code and message through, while local
                // failures use 93001 or 93003.
                LogUtil.e(TAG + adError.message);
                splashAdCallBack.onAdError("9300", adError.code, adError.message, adConfigsBean);
            }
        });
    }
}
