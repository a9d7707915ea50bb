/*
 * Loads self-rendered native feed ads through the mediation SDK and hands the result to a
 * FeedAdCallBack. showFeedAd loads at once when the SDK config has already loaded; otherwise it
 * registers a config callback that starts the same load later. loadListAd builds the ad slot,
 * requests the ad and turns the returned GMNativeAd objects into a FeedAdResultBean. Loaded ads
 * and the current loader are kept so that adDestroy can release them. A failed load goes to
 * FeedAdReload so the caller can try another config entry.
 */
package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.bean.FeedAdConfigBean;
import com.valmevik.ntadsdk.bean.FeedResultBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.BaseFeedAd;
import com.valmevik.ntadsdk.itr.FeedAdCallBack;
import com.valmevik.ntadsdk.itr.FeedAdReload;
import com.valmevik.ntadsdk.utils.LogUtil;
import com.valmevik.ntadsdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TTMSDKFeedAd extends BaseFeedAd {
    private final String TAG = "头条MSDK自渲染 Feed广告:";

    /**
     * Keeps every GMNativeAd this instance has loaded. Entries are destroyed and cleared in
     * adDestroy.
     */
    private List<GMNativeAd> mTTAdBeans;
    /**
     * Loader created by the most recent loadListAd call. Each call replaces it, so adDestroy only
     * destroys the last one.
     */
    private GMUnifiedNativeAd mTTAdNative;

    public TTMSDKFeedAd() {
        mTTAdBeans = new ArrayList<>();
    }

    @Override
    public void showFeedAd(final Activity activity, final String feedAdPlaceId, final int viewWidth, final int viewHeight,final FeedAdConfigBean feedAdConfigBean,
                         final FeedAdConfigBean.AdConfigsBean adConfigsBean, final FeedAdCallBack feedAdCallBack, final FeedAdReload feedAdReload) {
        // Built on every call but registered only when the config is not ready yet. It then runs
        // the same load as the direct path with the same arguments.
        GMSettingConfigCallback settingConfigCallback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadListAd(activity, viewWidth, viewHeight, feedAdPlaceId, feedAdConfigBean, adConfigsBean, feedAdCallBack, feedAdReload);
            }
        };
        // The slot can only be requested after the SDK config has loaded, so the call either loads
        // now or defers to the registered callback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadListAd(activity, viewWidth, viewHeight, feedAdPlaceId, feedAdConfigBean, adConfigsBean, feedAdCallBack, feedAdReload);
        } else {
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(settingConfigCallback);
        }
    }

    /**
     * 加载信息流广告
     *
     * @param activity:        上下文
     * @param viewWidth:       广告条的宽度
     * @param viewHeight:      广告条的高度
     * @param feedAdPlaceId:   广告位置
     * @param feedAdConfigBean:广告配置对象,主要用于当前配置条目属性获取
     * @param adConfigsBean:   广告条目
     * @param feedAdCallBack:  广告回调监听
     * @param feedAdReload:    广告刷新对象，当广告加载失败回调给该对象，进行重新轮询
     */
    private void loadListAd(Activity activity, int viewWidth, int viewHeight, String feedAdPlaceId, FeedAdConfigBean feedAdConfigBean,
                            final FeedAdConfigBean.AdConfigsBean adConfigsBean, final FeedAdCallBack feedAdCallBack, final FeedAdReload feedAdReload) {
        // A new loader is made for every request, using the placement id of this config entry.
        mTTAdNative = new GMUnifiedNativeAd(activity, adConfigsBean.getPlacementID());

        //广点通广告logo的大小(40*13dp)，位于右上角
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity, 40), ScreenUtils.dp2px(activity, 13), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder feedBuilder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params);
        //允许直接下载时为0，否则为1
        int type = NTAdManager.getDirectDownload() ? 0 : 1;
        // Requests one ad of style type 2, sized to the caller's view width and height, with the
        // logo layout above and the download type chosen from the direct-download setting.
        GMAdSlotNative gmasn = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(feedBuilder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(2)
                .setImageAdSize(viewWidth, viewHeight)
                .setDownloadType(type)
                .setAdCount(1)
                .build();

        mTTAdNative.loadAd(gmasn, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                // One bean is shared by the loop, so each ad overwrites the title, image and
                // FeedResultBean. The bean ends up holding the last ad in the list, while every ad
                // is still kept in mTTAdBeans.
                FeedAdConfigBean.FeedAdResultBean resultBean = new FeedAdConfigBean.FeedAdResultBean();
                // With no callback, the loaded ads are neither reported nor added to mTTAdBeans.
                if (feedAdCallBack != null) {
                    for (GMNativeAd nativeAd : list) {
                        resultBean.setTitle(nativeAd.getTitle());
                        resultBean.setChannel("广告");
                        resultBean.setEventType(106);
                        Random random = new Random();
                        resultBean.setAdReadCount(random.nextInt(20000) + 10000 + "");
                        FeedResultBean feedResultBean = new FeedResultBean();
                        feedResultBean.setGmNativeAd(nativeAd);
                        resultBean.setFeedResultBean(feedResultBean);
                        resultBean.setImageUrl(nativeAd.getImageUrl());
                        // The close button shows only for a positive config value: 1 gives true,
                        // and 0 or any negative value gives false.
                        resultBean.setShowCloseButton(feedAdConfigBean.getShowCloseButton() > 0);
                        mTTAdBeans.add(nativeAd);
                    }
                    LogUtil.e("头条MSDK自渲染 Feed广告:" + "拉取成功");
                    ReportUtils.reportAdSuccess("头条聚合MSDK", adConfigsBean.getAdID() + "", feedAdPlaceId);
                    // Runs after the success report, with code 103. An empty list also gets here,
                    // and the bean is then delivered without the ad fields set.
                    feedAdCallBack.onFeedAdShow(103, resultBean);
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtil.e("头条MSDK自渲染 Feed广告:" + adError.message);
                // The reload and the failure report happen only when a callback was supplied. The
                // reload receives the failed config entry so the poller knows which one to skip.
                if (feedAdCallBack != null) {
                    feedAdReload.reloadAd(adConfigsBean);
                    ReportUtils.reportAdFailed("头条聚合MSDK", adConfigsBean.getAdID() + "", feedAdPlaceId, adError.code + "", adError.message);
                }
            }
        });
    }

    @Override
    public void adResume() {

    }

    @Override
    public void adDestroy() {
        // Destroys every kept native ad and then clears the list, so a second call does not
        // destroy them again. The loader is nulled for the same reason.
        for (GMNativeAd nativeAd : mTTAdBeans) {
            nativeAd.destroy();
        }
        mTTAdBeans.clear();
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
            mTTAdNative = null;
        }
    }
}
