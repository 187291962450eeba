/*
 * Checks FileStreamWriter against a real file in a temporary folder. Writes through its buffered
 * writer land at the chunk's offset, move the chunk forward and report each block's length to the
 * listener. A missing save folder fails construction with DownloadException 1053.
 */
package app.download.writer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.download.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileStreamWriterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void resumedChunkWritesBlocksFromItsOffset() throws Exception {
        File file = folder.newFile("ad.apk");
        Files.write(file.toPath(), new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        // Resuming at offset 4 keeps bytes 0 to 3 of the existing file.
        DownloadChunk chunk = new DownloadChunk(4);
        List<Integer> told = new ArrayList<>();
        FileStreamWriter writer = new FileStreamWriter(
                new DownloadInfo(7, folder.getRoot().getPath(), "ad.apk"), told::add, chunk);

        StreamWriter buffered = writer.getBufferedWriter();
        // Only the first 3 bytes of this block count, so the X bytes are never written.
        buffered.write(new DataBlock(new byte[] {'a', 'b', 'c', 'X', 'X'}, 3));
        buffered.write(new DataBlock(new byte[] {'d', 'e', 'Y'}, 2));
        writer.flush();
        writer.sync();
        writer.close();

        // abc fills indexes 4 to 6 and de fills 7 to 8, leaving byte 9; the offset moves 4 + 3 + 2
        // = 9.
        assertArrayEquals(new byte[] {0, 1, 2, 3, 'a', 'b', 'c', 'd', 'e', 9}, Files.readAllBytes(file.toPath()));
        assertEquals(9, chunk.getCurrentOffset());
        // The listener hears 3 then 2, one call per block.
        assertEquals(Arrays.asList(3, 2), told);
    }

    @Test
    public void missingSavePathFailsWithDownloadException() {
        String missing = new File(folder.getRoot(), "missing").getPath();
        try {
            new FileStreamWriter(new DownloadInfo(8, missing, "ad.apk"), length -> { }, new DownloadChunk(0));
            fail();
        } catch (DownloadException e) {
            assertEquals(1053, e.getErrorCode());
        }
    }
}
