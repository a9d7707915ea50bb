/*
 * Builds a scrolling draw widget from the content SDK for one placement and hands its fragment to
 * the host through the callback. showContentAllianceAd reads the keys and layout numbers from the
 * config bean, creates the widget and stores it in mIdpWidget. The lifecycle and visibility
 * overrides then forward each host event to that widget's fragment, and tryToRefresh asks the
 * widget to reload. Reports go out through ReportUtils in three cases: success and shown when a
 * request starts, failure when a request fails with a non-null map, and a fixed code when setup
 * throws.
 */
package com.valmevik.ntadsdk.ad.tt.contentalliance;

import android.app.Activity;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;
import com.valmevik.ntadsdk.itr.manager.BaseContentAllianceAd;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * @des 内容广告-今日头条SDK
 */
public class TTContentAllianceAd extends BaseContentAllianceAd {
    /**
     * Prefix for the request-start log and the detailed failure log; the short failure log written
     * for a null map leaves it out.
     */
    private final String TAG = "头条 内容广告:";
    /**
     * Holds the widget from the latest successful createDraw call and is replaced by each later
     * one. It is null before that, which the null checks below turn into no-ops.
     */
    private IDPWidget mIdpWidget;

    @Override
    public void showContentAllianceAd(Activity activity, final String contentAlliancePlaceId, final ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean, ContentAllianceAdCallBack contentAllianceAdCallBack, ContentAllianceAdReload contentAllianceAdReload) {
        try {
            // A positive configured width becomes the hide flag for the close button: width 0
            // gives false and width 300 gives true. The bean's height is reused below as the
            // title's top margin, not as a widget height.
            boolean drawClose = adConfigsBean.getWidth() > 0;
            // Logs the app key and placement ID that become the two live code IDs below, without
            // the TAG prefix.
            LogUtil.e(adConfigsBean.getAppKey());
            LogUtil.e(adConfigsBean.getPlacementID());
            // The app key goes to liveAdCodeId, the placement ID to liveNativeAdCodeId, and the ad
            // offset is fixed at 0. Only the request-start and request-failure callbacks act;
            // every other draw callback and all ad-listener callbacks are empty.
            mIdpWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                    .liveAdCodeId(adConfigsBean.getAppKey())
                    .liveNativeAdCodeId(adConfigsBean.getPlacementID())
                    .adOffset(0)
                    .titleTopMargin(adConfigsBean.getHeight())
                    .hideClose(drawClose, null)
                    .listener(new IDPDrawListener() {

                        @Override
                        public void onDPPageChange(int position) {
                        }

                        @Override
                        public void onDPVideoPlay(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPVideoPause(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPVideoContinue(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPVideoOver(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPClickAvatar(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPClickAuthorName(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPClickLike(boolean liked, Map<String, Object> map) {
                        }

                        @Override
                        public void onDPClickComment(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPClose() {
                        }

                        @Override
                        public void onDPVideoCompletion(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        }

                        // The SDK code is sent as text, so 1002 becomes "1002". A report goes out
                        // only when the map is non-null; with a null map the failure is just
                        // logged.
                        @Override
                        public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                            if (map == null) {
                                LogUtil.e("onDPRequestFail code = " + code + ", msg = " + msg);
                            } else {
                                LogUtil.e(TAG + "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map.toString());
                                ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId, code + "", msg);
                            }
                        }

                        @Override
                        public void onDPReportResult(boolean success, Map<String, Object> map) {

                        }

                        // Success and shown are both sent as soon as a request starts, before
                        // onDPRequestSuccess, so each request start sends one pair of reports.
                        @Override
                        public void onDPRequestStart(Map<String, Object> map) {
                            LogUtil.e(TAG + "拉取成功");
                            ReportUtils.reportAdSuccess("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId);
                            ReportUtils.reportAdShown("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId);
                        }

                        @Override
                        public void onDPReportResult(boolean success) {

                        }

                        @Override
                        public void onDPRefreshFinish() {
                        }

                        @Override
                        public void onDPPageChange(int position, Map<String, Object> map) {

                        }
                    })
                    .adListener(new IDPAdListener() {

                        @Override
                        public void onDPAdRequest(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdRequestSuccess(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdShow(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdPlayStart(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdPlayPause(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdPlayContinue(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdPlayComplete(Map<String, Object> map) {
                        }

                        @Override
                        public void onDPAdFillFail(Map<String, Object> map) {

                        }

                        @Override
                        public void onDPAdClicked(Map<String, Object> map) {
                        }
                    }));
            // The fragment goes to the host right after creation. The same widget stays in
            // mIdpWidget, so later lifecycle calls reach this fragment.
            contentAllianceAdCallBack.onContentAllianceAdShow(mIdpWidget.getFragment());
        } catch (Exception e) {
            // Any exception from building the widget or from the host callback is reported with
            // the fixed code "93001". If the callback threw, mIdpWidget already holds the new
            // widget.
            e.printStackTrace();
            ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId, "93001", "未知错误");
        }
    }

    /**
     * The base class runs first, then the fragment; before any widget exists, or when it has no
     * fragment, only the base call happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().onResume();
        }
    }

    /**
     * Pauses the fragment after the base pause, with the same null guards as onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().onPause();
        }
    }

    /**
     * Gives the fragment the same visibility hint the host received.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Forwards the hidden flag unchanged once the base class has handled it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    /**
     * Without a widget, nothing happens and nothing is logged; the log line follows the refresh
     * call.
     */
    @Override
    public void tryToRefresh() {
        if (mIdpWidget != null) {
            mIdpWidget.refresh();
            LogUtil.e("刷新");
        }
    }
}
