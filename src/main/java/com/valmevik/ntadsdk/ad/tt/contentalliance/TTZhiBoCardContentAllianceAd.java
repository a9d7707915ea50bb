/*
 * Builds a live-card widget from the content SDK for one placement and hands its fragment to the
 * host. showContentAllianceAd passes only the placement ID as the card code and stores the widget
 * in mIdpWidget. Its listeners log every callback and send reports through ReportUtils. The
 * lifecycle overrides and tryToRefresh act on the stored widget and do nothing until one exists. A
 * failure can be reported from two places, the content request listener and the ad listener, and
 * each reports only when its map is non-null.
 */
package com.valmevik.ntadsdk.ad.tt.contentalliance;

import android.app.Activity;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPLiveCardListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.valmevik.ntadsdk.bean.ContentAllianceAdConfigBean;
import com.valmevik.ntadsdk.http.ReportUtils;
import com.valmevik.ntadsdk.itr.ContentAllianceAdCallBack;
import com.valmevik.ntadsdk.itr.ContentAllianceAdReload;
import com.valmevik.ntadsdk.itr.manager.BaseContentAllianceAd;
import com.valmevik.ntadsdk.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class TTZhiBoCardContentAllianceAd extends BaseContentAllianceAd {
    /**
     * Used only on the request-start log and the detailed failure logs; the per-callback trace
     * lines carry no prefix.
     */
    private final String TAG = "头条直播 内容广告:";
    /**
     * Null until createLiveCard returns and overwritten by each later call. If creation throws,
     * the previous widget stays here.
     */
    private IDPWidget mIdpWidget;

    /**
     * Unlike the draw classes, this reads no width or height from the bean: only getPlacementID
     * for the card and getAdID for the reports.
     */
    @Override
    public void showContentAllianceAd(Activity activity, final String contentAlliancePlaceId, final ContentAllianceAdConfigBean.AdConfigsBean adConfigsBean, final ContentAllianceAdCallBack contentAllianceAdCallBack, ContentAllianceAdReload contentAllianceAdReload) {
        try {
            // The placement ID becomes the live card code ID; no app key or ad offset is set for
            // this widget.
            mIdpWidget = DPSdk.factory().createLiveCard(DPWidgetLiveCardParams.obtain()
                    .liveCardCodeId(adConfigsBean.getPlacementID())
                    .listener(new IDPLiveCardListener() {
                        @Override
                        public void onDPRefreshFinish() {
                            LogUtil.e("onDPRefreshFinish: ");
                        }

                        // Success and shown are sent together when a request starts, before
                        // onDPRequestSuccess, so each start sends one pair.
                        @Override
                        public void onDPRequestStart(Map<String, Object> customEntityObj) {
                            LogUtil.e(TAG + "拉取成功");
                            ReportUtils.reportAdSuccess("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId);
                            ReportUtils.reportAdShown("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId);
                        }

                        @Override
                        public void onDPRequestSuccess(List<Map<String, Object>> rawDatas) {
                            LogUtil.e("onDPRequestSuccess: ");
                        }

                        // A content request failure is reported with the SDK code as text only
                        // when the map is present. A null map is only logged, under an ad-failure
                        // label and without TAG.
                        @Override
                        public void onDPRequestFail(int code, String msg, Map<String, Object> customEntityObj) {
                            LogUtil.e("onDPRequestFail: ");
                            if (customEntityObj == null) {
                                LogUtil.e("onDPAdRequestFail code = " + code + ", msg = " + msg);
                            } else {
                                LogUtil.e(TAG + "onDPAdRequestFail  code = " + code + ", msg = " + msg + ", map = " + customEntityObj.toString());
                                ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId, code + "", msg);
                            }
                        }

                        @Override
                        public void onDPLiveCardScrollTop(Map<String, Object> customEntityObj) {
                            LogUtil.e("onDPLiveCardScrollTop: ");
                        }
                    })
                    .adListener(new IDPAdListener() {
                        @Override
                        public void onDPAdRequest(Map<String, Object> map) {
                            LogUtil.e("onDPAdRequest: ");
                        }

                        @Override
                        public void onDPAdRequestSuccess(Map<String, Object> map) {
                            LogUtil.e("onDPAdRequestSuccess: ");
                        }

                        // Ad request failures follow the same null-map rule. So if both this and
                        // onDPRequestFail fire with maps for one load, two failure reports are
                        // sent.
                        @Override
                        public void onDPAdRequestFail(int errorCode, String message, Map<String, Object> map) {
                            LogUtil.e("onDPAdRequestFail: ");
                            if (map == null) {
                                LogUtil.e("onDPAdRequestFail code = " + errorCode + ", msg = " + message);
                            } else {
                                LogUtil.e(TAG + "onDPAdRequestFail  code = " + errorCode + ", msg = " + message + ", map = " + map.toString());
                                ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId, errorCode + "", message);
                            }
                        }

                        // A fill failure is only logged and sends no report.
                        @Override
                        public void onDPAdFillFail(Map<String, Object> map) {
                            LogUtil.e("onDPAdFillFail: ");
                        }

                        @Override
                        public void onDPAdShow(Map<String, Object> map) {
                            LogUtil.e("onDPAdShow: ");
                        }

                        @Override
                        public void onDPAdPlayStart(Map<String, Object> map) {
                            LogUtil.e("onDPAdPlayStart: ");
                        }

                        @Override
                        public void onDPAdPlayPause(Map<String, Object> map) {
                            LogUtil.e("onDPAdPlayPause: ");
                        }

                        @Override
                        public void onDPAdPlayContinue(Map<String, Object> map) {
                            LogUtil.e("onDPAdPlayContinue: ");
                        }

                        @Override
                        public void onDPAdPlayComplete(Map<String, Object> map) {
                            LogUtil.e("onDPAdPlayComplete: ");
                        }

                        @Override
                        public void onDPAdClicked(Map<String, Object> map) {
                            LogUtil.e("onDPAdClicked: ");
                        }
                    }));
            // The fragment is handed over right after creation, with no visibility hint set.
            contentAllianceAdCallBack.onContentAllianceAdShow(mIdpWidget.getFragment());
        } catch (Exception e) {
            // Any exception in creation or in the host callback is reported with the fixed code
            // "93001".
            e.printStackTrace();
            ReportUtils.reportAdFailed("今日头条", adConfigsBean.getAdID(), contentAlliancePlaceId, "93001", "未知错误");
        }
    }

    /**
     * The base resume runs before the fragment's, and the fragment is reached only when both the
     * widget and its fragment exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().onResume();
        }
    }

    /**
     * Pause is forwarded in the same order and under the same guards as resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().onPause();
        }
    }

    /**
     * Mirrors the host's visibility hint onto the card's fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Passes the hidden flag through after the base class handles it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mIdpWidget != null && mIdpWidget.getFragment() != null) {
            mIdpWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    /**
     * Does nothing before a widget exists; otherwise it refreshes and then logs.
     */
    @Override
    public void tryToRefresh() {
        if (mIdpWidget != null) {
            mIdpWidget.refresh();
            LogUtil.e("刷新");
        }
    }
}
