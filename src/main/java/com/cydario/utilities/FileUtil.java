/*
 * Saves downloaded bytes in the app's private files directory and decodes stored files back into
 * bitmaps. saveToInternalAppStorage streams a Retrofit response body into a file named fileName,
 * while convertFileToBitmap opens a name under a caller-given directory and decodes it, logging
 * failures and returning null instead of throwing.
 */
package com.cydario.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydario.logging.Log2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * Package-private; yields null when the file is missing, memory runs out, or decodeStream
     * cannot decode the data.
     */
    Bitmap convertFileToBitmap(File dir, String fileName) {
        File file = new File(dir, fileName);
        FileInputStream fileInputStream = null;
        Bitmap bitmap = null;
        try {
            try {
                fileInputStream = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fileInputStream);
            } finally {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            }
        } catch (OutOfMemoryError | FileNotFoundException exception) {
            Log2.errorWithThrowable(TAG, exception, "Could not retrieve file: %s", fileName);
        } catch (IOException exception) {
            // A close failure after a successful decode still returns that bitmap.
            Log2.errorWithThrowable(TAG, exception, "Error closing file input stream: %s", fileName);
        }
        return bitmap;
    }

    /**
     * Writes the body of a download into the app's files dir under fileName, where
     * convertFileToBitmap reads it back. False when the response has no body.
     */
    public boolean saveToInternalAppStorage(Context context, String fileName, Response<ResponseBody> response)
            throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        // Both streams close even when copying throws; the IOException then reaches the caller. An
        // existing file with that name is overwritten.
        try (InputStream in = body.byteStream();
             FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            // Only the count read is written, so a short final chunk adds no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }
}
