// Stand-in for the Douyin content SDK (com.bytedance.sdk.dp, not served here; ads/content are a host): the SDK's widget factory, which can make
// no widget here: each request reports failure to the widget's listener and throws.
package com.bytedance.sdk.dp;


public class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return fail(params.mListener);
        }

        @Override
        public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
            return fail(params.mListener);
        }

        private IDPWidget fail(IDPWidgetListener listener) {
            if (listener != null) listener.onDPRequestFail(-1, "content is not available here", null);
            throw new IllegalStateException("content is not available here");
        }
    };

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
