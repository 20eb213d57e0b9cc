// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Reads remote data once from upstream into the cache, and from the cache after that. */
public final class CacheDataSourceFactory implements DataSource.Factory {
    private final Cache cache;
    private final DataSource.Factory upstreamFactory;

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        DataSource upstream = upstreamFactory.createDataSource();
        return uri -> {
            String scheme = uri.getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                return upstream.open(uri);
            }
            File file = cache.getCacheFile(uri.toString());
            if (!file.exists()) {
                File partial = new File(file.getPath() + ".part");
                // The whole body downloads before any byte is returned; ExoPlayer's
                // CacheDataSource streams while it caches.
                try (InputStream in = upstream.open(uri)) {
                    Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                if (!partial.renameTo(file)) {
                    throw new IOException("Cannot write the cache file " + file);
                }
            }
            return new FileInputStream(file);
        };
    }
}
