/*
 * Writes zip archives with java.util.zip. The instance method compresses the single file given to
 * the constructor. The static zipPath takes a file or a directory, and for a directory it recurses
 * through addFolderToZip. Bytes flow from a buffered file input, through a 2048-byte array, into a
 * ZipOutputStream that wraps a buffered file output. Exceptions are caught and printed, so callers
 * learn of failure only through zipPath's boolean result, and zipSourceFile reports nothing.
 */
package com.peldator.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileZipper {
    private String sourcePath;
    private String destPath;
    /**
     * Sets both the copy array size and the BufferedInputStream's internal buffer, so each read
     * moves at most this many bytes into the entry.
     */
    private static final int BUFFER_SIZE = 2048;

    public FileZipper(String sourcePath, String destPath) {
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }
    public void zipSourceFile() {
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(this.destPath);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER_SIZE];
            String file = this.sourcePath;
            Log.v("Compress", "Adding: " + file);
            FileInputStream fi = new FileInputStream(file);
            origin = new BufferedInputStream(fi, BUFFER_SIZE);
            // Drops every directory from the entry name, so "/a/b/c.txt" is stored as "c.txt"; a
            // path with no slash gives -1 + 1 = 0 and is kept whole.
            ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
            out.putNextEntry(entry);
            int count;
            // The last read may fill less than the buffer, so only count bytes are written; -1
            // marks end of file.
            while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                out.write(data, 0, count);
            }
            origin.close();
            // Closing the ZipOutputStream finishes the entry, writes the archive's central
            // directory and closes the wrapped file stream.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * source 可以是文件或文件夹
     * @param source
     * @param destPath
     */
    public static boolean zipPath(String source, String destPath) {
    	// Becomes true only after the archive has been closed without an exception.
    	boolean ret = false;
        File sourceFile = new File(source);
    	try {
            FileOutputStream dest = new FileOutputStream(destPath);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            if(!sourceFile.isDirectory()) {
                BufferedInputStream origin = null;
                byte data[] = new byte[BUFFER_SIZE];
                FileInputStream fi = new FileInputStream(source);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);
            	
                ZipEntry entry = new ZipEntry(getFileName(source));
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                    out.write(data, 0, count);
                }
            } else {
            	// Entry names are cut at the parent path's length: zipping "/sd/docs" (parent
            	// "/sd", length 3) stores "/sd/docs/a.txt" as "/docs/a.txt".
            	addFolderToZip(out, sourceFile, sourceFile.getParent().length());
            }
            out.close();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    	return ret;
    }

    private static void addFolderToZip(ZipOutputStream zip, File folder, int basePathLength) throws IOException {
        // Depth-first walk in which only files become entries, so an empty folder adds nothing to
        // the archive.
        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                addFolderToZip(zip, file, basePathLength);
            } else {
                byte data[] = new byte[BUFFER_SIZE];
            	BufferedInputStream origin = null;
                String file2 = file.getPath();
                String entryName = file2.substring(basePathLength);
                FileInputStream fi = new FileInputStream(file2);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);
                ZipEntry entry = new ZipEntry(entryName);
                zip.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                    zip.write(data, 0, count);
                }
                origin.close();
            }
        }
    }
    
    public static String getFileName(String filePath) {
    	String[] list = filePath.split("/");
    	// split drops trailing empty strings, so "a/b/" gives "b"; a string of only slashes splits
    	// to an empty array and returns "".
    	return list.length == 0 ? "" : list[list.length - 1];
    }
}
