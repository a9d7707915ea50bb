/*
 * Loads a full-screen video ad through the mediation SDK and plays it on request, passing the
 * SDK's events to a VideoManagerAdCallBack. showVideoAd stores the activity, config entry and
 * callback, then loads at once or after the SDK config arrives. Success is reported only once the
 * video is cached. showVideo needs a prior showVideoAd, because it uses the ad object and fields
 * set there. It attaches the playback listener and shows the ad. Each load or playback error is
 * reported under the group "9300" with the config entry.
 */
package com.valmevik.ntadsdk.ad.tt.msdk;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.valmevik.ntadsdk.NTAdManager;
import com.valmevik.ntadsdk.bean.VideoAdConfigBean;
import com.valmevik.ntadsdk.itr.BaseVideoAd;
import com.valmevik.ntadsdk.itr.VideoAdTypeCallBack;
import com.valmevik.ntadsdk.itr.manager.VideoManagerAdCallBack;
import com.valmevik.ntadsdk.utils.LogUtil;

public class TTMSDKFullScreenVideoAd extends BaseVideoAd {
    private final String TAG = "头条MSDK聚合全屏视频广告:";
    /**
     * Created in loadAd. showVideo calls it directly, so a load must have started first.
     */
    private GMFullVideoAd mTTFullVideoAd;

    /**
     * These three fields are kept because showVideo takes no arguments, and its listener and
     * showFullAd need the callback, the entry and the activity from showVideoAd.
     */
    private VideoManagerAdCallBack videoAdCallBack;
    private VideoAdConfigBean.AdConfigsBean adConfigsBean;
    private Activity activity;
    private GMSettingConfigCallback mSettingConfigCallback;

    public TTMSDKFullScreenVideoAd() {

    }

    @Override
    public void showVideoAd(final Activity activity, final String videoPlaceId, final VideoAdConfigBean.AdConfigsBean adConfigsBean, VideoAdTypeCallBack adCallBack, final VideoManagerAdCallBack videoAdCallBack) {
        this.videoAdCallBack = videoAdCallBack;
        this.adConfigsBean = adConfigsBean;
        this.activity = activity;
        // Kept in a field and registered only when the config has not loaded yet. Once the config
        // arrives, it loads with the same arguments.
        mSettingConfigCallback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadAd(activity, adConfigsBean, videoPlaceId, videoAdCallBack);
            }
        };

        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(activity, adConfigsBean, videoPlaceId, videoAdCallBack);
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(Activity activity, VideoAdConfigBean.AdConfigsBean adConfigsBean, String videoPlaceId, final VideoManagerAdCallBack videoAdCallBack) {
        // A new ad object is made for each load, replacing any earlier one.
        mTTFullVideoAd = new GMFullVideoAd(activity, adConfigsBean.getPlacementID());

        // 0 when direct download is allowed, otherwise 1, the same rule the feed ad uses.
        int type = NTAdManager.getDirectDownload() ? 0 : 1;
        GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user123")
                .setDownloadType(type)
                .setOrientation(1);
        mTTFullVideoAd.loadAd(builder.build(), new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                LogUtil.e("头条MSDK聚合全屏视频广告:" + adError.message);
                videoAdCallBack.onVideoAdError("9300", adError.code, adError.message, adConfigsBean);
            }

            @Override
            public void onFullVideoAdLoad() {

            }

            @Override
            public void onFullVideoCached() {
                videoAdCallBack.onVideoAdSuccess();
            }
        });
    }

    @Override
    public void showVideo() {
        // The listener is attached just before showing, so playback events reach the callback
        // stored by the latest showVideoAd.
        mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {

            @Override
            public void onFullVideoAdShow() {
                LogUtil.e("头条MSDK聚合全屏视频广告:" + "广告展示成功");
                videoAdCallBack.onVideoAdExposure();
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                LogUtil.e("头条MSDK聚合全屏视频广告:" + adError.message);
                videoAdCallBack.onVideoAdError("9300", adError.code, adError.message, adConfigsBean);
            }

            @Override
            public void onFullVideoAdClick() {
                videoAdCallBack.onVideoAdClicked();
            }

            @Override
            public void onFullVideoAdClosed() {
                videoAdCallBack.onVideoAdClose();
            }

            @Override
            public void onVideoComplete() {
                videoAdCallBack.onVideoAdComplete();
            }

            @Override
            public void onVideoError() {
                LogUtil.e("头条MSDK聚合全屏视频广告:" + "加载失败");
                videoAdCallBack.onVideoAdError("9300", 93001, "加载失败", adConfigsBean);
            }

            @Override
            public void onSkippedVideo() {
                videoAdCallBack.onVideoAdSkip();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                videoAdCallBack.onRewardVerify();
            }
        });

        // Shown on the activity stored by showVideoAd.
        mTTFullVideoAd.showFullAd(activity);
    }
}
