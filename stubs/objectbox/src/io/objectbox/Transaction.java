/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * The stand-in runs transactions as plain calls (BoxStore.runInTx): this type is only named by the
 * generated cursors.
 */
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    @Override
    public void close() {
    }
}
