/*
 * Unpacks a zip archive into a destination directory, creating parent directories as needed and
 * writing each file entry in 1 KB chunks. Every entry path passes through validateFilename first,
 * so an entry that resolves outside the destination throws and ends the extraction. Failures of
 * any kind are caught without reporting, which leaves whatever was written so far in place. The
 * stream is closed in all cases.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFile {
    public static void extract(String zipPath, String destZipLocation) {
        ZipInputStream zipInputStream = null;
        try {
            byte[] buffer = new byte[1024];

            zipInputStream = new ZipInputStream(new FileInputStream(zipPath));

            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                // Resolves the entry against destZipLocation and yields the canonical absolute
                // path used for writing.
                String filename = validateFilename(zipEntry.getName(), destZipLocation);
                File newFile = new File(filename);
                String filePath = newFile.getParent();
                if (!zipEntry.isDirectory()) {
                    if (filePath != null || !newFile.isDirectory()) {
                        if (filePath != null) {
                            new File(filePath).mkdirs();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(filename);
                        try {
                            int len;
                            // read returns -1 at the end of the current entry, not of the archive,
                            // so this copies exactly one entry.
                            while ((len = zipInputStream.read(buffer, 0, 1024)) > -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                        } finally {
                            fileOutputStream.close();
                        }
                    } else {
                        break;
                    }
                } else if (!newFile.isDirectory() && !newFile.mkdirs()) {
                    throw new IOException("Failed to create directory: " + newFile);
                }
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
        } catch (Exception ex) {
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns the canonical path only when it lies within the canonical destination; ".." segments
     * are resolved before the check.
     */
    private static String validateFilename(String filename, String intendedDir) throws IOException {
        // Example: entry "../x" under "/data/out" canonicalizes to "/data/x", fails both tests
        // below and throws.
        File f = new File(intendedDir, filename);
        String canonicalPath = f.getCanonicalPath();

        File iD = new File(intendedDir);
        String canonicalID = iD.getCanonicalPath();

        // Appending File.separator stops a sibling such as "/data/outer" from passing as inside
        // "/data/out".
        if (canonicalPath.equals(canonicalID) || canonicalPath.startsWith(canonicalID + File.separator)) {
            return canonicalPath;
        } else {
            throw new IllegalStateException("File is outside extraction target directory.");
        }
    }
}
