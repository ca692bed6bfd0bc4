/*
 * Extracts a zip archive one entry at a time. Directory entries become folders; each file entry
 * gets its parent folders created and its bytes streamed through an 8 KB buffer into the same
 * relative path under destDir. An existing file at that path is overwritten, and the archive
 * stream is closed even when an exception is thrown.
 */
package helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** App utilities: unzips the downloaded assets. Its instance is handed to the billing client. */
public final class AppHelper {
    /** Extracts every entry of zip under destDir. */
    public static void unzip(File zip, File destDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Directory entries may be absent from the archive, so parent folders are made for
                // every file.
                target.getParentFile().mkdirs();
                // Only the output is closed here; the zip stream stays open for the next entry.
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the current entry, so the copy stops at the entry
        // boundary.
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
    }
}
