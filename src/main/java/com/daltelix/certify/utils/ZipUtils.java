/*
 * Writes a folder tree, or a single file, into a zip archive with java.util.zip. ZipFolder checks
 * the source and opens the output stream. zip then walks the tree depth-first: it adds an entry
 * for every folder, so empty folders survive, and copies each file's bytes under a path that
 * starts with the source's own name.
 */
package com.daltelix.certify.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Zips a folder (or one file) into zipFileString. Entries keep their path below the folder's
     * parent, so the archive holds the folder itself; the zip is normally written beside it.
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws Exception {
        File src = new File(srcFileString);
        // Checked first, so a missing source throws before the output file is created or
        // truncated.
        if (!src.exists()) {
            throw new IOException(srcFileString + " does not exist");
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileString))) {
            // Example: a source /data/x/logs holding a.txt gives the entries logs/ and logs/a.txt.
            // If an exception is thrown partway, a partly written file is left at zipFileString.
            zip(src, src.getName(), out);
        }
    }

    private static void zip(File file, String entryName, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            // listFiles gives null when the folder cannot be read; the folder's own entry is still
            // written, with nothing under it.
            File[] children = file.listFiles();
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    zip(child, entryName + "/" + child.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
    }
}
