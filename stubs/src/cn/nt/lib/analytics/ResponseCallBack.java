// Stand-in for NT analytics (cn.nt.lib.analytics, not served here; analytics is a host): the report callback.
package cn.nt.lib.analytics;

public interface ResponseCallBack {
    void onSucess(String s);

    void onError(String s);
}
