// Stand-in for JPush (cn.jpush.android, not served here; push is a host): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
}
