// Stand-in for AndroidVideoCache (com.danikula.videocache, not served here): getProxyUrl hands back a URL the
// player can play: the file URL of the cached copy once the media is in the cache directory, else the
// original URL, while the media is copied into the cache in the background (oldest files are dropped
// beyond maxCacheSize).
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    private HttpProxyCacheServer(File cacheRoot, long maxCacheSize, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.maxCacheSize = maxCacheSize;
        this.fileNameGenerator = fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.isFile() && file.length() > 0) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) startCaching(url, file);
        return url;
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void startCaching(final String url, final File file) {
        if (!loading.add(url)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File temp = new File(file.getPath() + ".download");
                try {
                    cacheRoot.mkdirs();
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    } finally {
                        connection.disconnect();
                    }
                    if (temp.renameTo(file)) trim();
                } catch (Exception e) {
                    temp.delete();
                } finally {
                    loading.remove(url);
                }
            }
        }, "videocache").start();
    }

    /** Drops the least recently used files while the cache is larger than maxCacheSize. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (total <= maxCacheSize) break;
            long length = f.length();
            if (!f.getName().endsWith(".download") && f.delete()) total -= length;
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
            // The library names cache files by an MD5 of the URL; here the name is the hex of
            // String.hashCode, so URLs with equal hashes share one file.
            fileNameGenerator = url -> Integer.toHexString(url.hashCode());
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, maxCacheSize, fileNameGenerator);
        }
    }
}
