/*
 * Robolectric tests for DownloadCacheStub, its DownloadCacheProxy and asInterface. FakeCache is a
 * local stub: it stores what five of the methods receive, and every other method is empty or
 * returns a fixed value. The proxy is built around that fake, and the tests call through the
 * proxy. They check that ids, paths, names, chunk offsets and listeners reach the fake, and that
 * results come back equal by field. Null arguments and null results must also pass through
 * unchanged.
 */
package com.ss.android.socialbase.downloader.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.socialbase.downloader.cache.DownloadCache.DownloadCacheStub;
import com.ss.android.socialbase.downloader.cache.DownloadCache.DownloadCacheStub.DownloadCacheProxy;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner provides the Android framework classes that the stub and proxy use on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCacheTest {
    /**
     * JUnit creates a new instance per test method, so each test gets an empty fake and a fresh
     * proxy around it.
     */
    private final FakeCache cache = new FakeCache();
    private final DownloadCache proxy = new DownloadCacheProxy(cache);

    @Test
    public void proxyCarriesTasksChunksAndListener() throws Exception {
        assertTrue(proxy.addTask(new DownloadInfo(7, "/sdcard/ads", "ad.apk")));
        // The returned task is checked by its fields, not with assertSame against the object
        // passed to addTask.
        DownloadInfo info = proxy.getTaskById(7);
        assertEquals(7, info.getId());
        assertEquals("/sdcard/ads", info.getSavePath());
        assertEquals("ad.apk", info.getName());

        // The two offsets, 4 and 90, must come back in the same order from getChunks.
        proxy.saveChunks(7, Arrays.asList(new DownloadChunk(4), new DownloadChunk(90)));
        List<DownloadChunk> chunks = proxy.getChunks(7);
        assertEquals(2, chunks.size());
        assertEquals(4, chunks.get(0).getCurrentOffset());
        assertEquals(90, chunks.get(1).getCurrentOffset());

        // An anonymous subclass with no overrides, used only for its binder.
        DownloadListener listener = new DownloadListener.DownloadListenerStub() { };
        proxy.insertTask(listener);
        // The test compares asBinder() of the two listeners, not the listener objects themselves.
        assertSame(listener.asBinder(), cache.listener.asBinder());
    }

    @Test
    public void proxyCarriesNullArgumentsAndResults() throws Exception {
        // A null task makes the fake return false, and the null is still recorded in added.
        assertFalse(proxy.addTask(null));
        assertEquals(Arrays.asList((DownloadInfo) null), cache.added);

        proxy.saveChunks(3, null);
        // containsKey tells a stored null list apart from an id that was never saved.
        assertTrue(cache.chunks.containsKey(3));
        assertNull(cache.chunks.get(3));
        assertNull(proxy.getChunks(3));

        // Id 99 was never added, so the HashMap lookup gives null.
        assertNull(proxy.getTaskById(99));
    }

    @Test
    public void asInterfaceReturnsNullOrTheLocalStub() {
        assertNull(DownloadCacheStub.asInterface(null));
        // Given the local stub, asInterface returns that same object.
        assertSame(cache, DownloadCacheStub.asInterface(cache));
    }

    /**
     * Only addTask, getTaskById, saveChunks, getChunks and insertTask keep state. The overrides
     * from clearAll down are empty or return false or null.
     */
    private static class FakeCache extends DownloadCacheStub {
        /**
         * Records every addTask argument, null included, in call order.
         */
        final List<DownloadInfo> added = new ArrayList<>();
        final Map<Integer, DownloadInfo> tasks = new HashMap<>();
        final Map<Integer, List<DownloadChunk>> chunks = new HashMap<>();
        DownloadListener listener;

        @Override public boolean addTask(DownloadInfo info) {
            added.add(info);
            if (info == null) {
                return false;
            }
            // put replaces any earlier task stored under the same id.
            tasks.put(info.getId(), info);
            return true;
        }
        @Override public DownloadInfo getTaskById(int id) { return tasks.get(id); }
        @Override public void saveChunks(int id, List<DownloadChunk> list) { chunks.put(id, list); }
        @Override public List<DownloadChunk> getChunks(int id) { return chunks.get(id); }
        @Override public void insertTask(DownloadListener l) { listener = l; }

        @Override public void clearAll() { }
        @Override public void updateProgress(int id, int index, int start, int end) { }
        @Override public void updateRange(int id, int index, int offset, long total) { }
        @Override public void updateOffset(int id, int index, long offset) { }
        @Override public void saveChunk(DownloadChunk chunk) { }
        @Override public boolean removeTask(int id) { return false; }
        @Override public DownloadInfo getTaskSince(int id, long time) { return null; }
        @Override public List<DownloadInfo> getAllTasks() { return null; }
        @Override public List<DownloadInfo> getTasksByName(String name) { return null; }
        @Override public void appendChunks(int id, List<DownloadChunk> list) { }
        @Override public void updateTask(DownloadInfo info) { }
        @Override public void updateChunk(DownloadChunk chunk) { }
        @Override public DownloadInfo getTaskByDate(int id, long time) { return null; }
        @Override public List<DownloadInfo> getTasksByGroup(String group) { return null; }
        @Override public void clearCompleted() { }
        @Override public DownloadInfo getTaskAfter(int id, long time) { return null; }
        @Override public List<DownloadInfo> getTasksByPath(String path) { return null; }
        @Override public void deleteTask(int id) { }
        @Override public boolean hasPendingTasks() { return false; }
        @Override public DownloadInfo getTaskBefore(int id, long time) { return null; }
        @Override public boolean isClosed() { return false; }
        @Override public boolean hasTask(int id) { return false; }
        @Override public boolean isCompleted(int id) { return false; }
        @Override public DownloadInfo getLatestTask(int id) { return null; }
        @Override public List<DownloadInfo> getTasksByUrl(String url) { return null; }
        @Override public DownloadInfo getTaskByKey(int id, long time, String name, String hash) { return null; }
        @Override public DownloadInfo getTaskAt(int id, long time) { return null; }
        @Override public DownloadInfo getRunningTask(int id) { return null; }
        @Override public DownloadInfo getFailedTask(int id) { return null; }
        @Override public DownloadInfo getPausedTask(int id) { return null; }
        @Override public DownloadInfo getChunk(int id, int index) { return null; }
    }
}
