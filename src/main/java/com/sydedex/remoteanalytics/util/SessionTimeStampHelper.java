/*
 * Saves one object to a fixed file in the app's files directory with Java serialization and reads
 * it back as SessionTimeStampUtil. Each write replaces the previous content.
 */
package com.sydedex.remoteanalytics.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SessionTimeStampHelper {
    /**
     * Starts with a slash because it is appended directly to getFilesDir()'s string form.
     */
    private static final String streamPath = "/SessionTimeStampHelper.dat";

    /**
     * Overwrites the one file in the app's files directory with the Java-serialized object. A
     * non-Serializable object throws an IOException, which is only logged; the file is closed
     * either way.
     */
    public static void write(Context context, Object object) {
        File file = new File(context.getFilesDir() + streamPath);
        try (FileOutputStream fileStream = new FileOutputStream(file);
             ObjectOutputStream outputStream = new ObjectOutputStream(fileStream)) {
            outputStream.writeObject(object);
        } catch (IOException exception) {
            Logger.e("AppBasicInformationHelper write failed.  " +
                    "error: " + exception.getMessage());
        }
    }

    /**
     * Returns null when the file is missing, cannot be deserialized, or holds an object that is
     * not a SessionTimeStampUtil, since the generic catch also takes ClassCastException.
     */
    public static SessionTimeStampUtil read(Context context) {
        File file = new File(context.getFilesDir() + streamPath);
        if (file.exists()) {
            // Try-with-resources closes both streams whether the method returns the object or
            // fails.
            try (FileInputStream fileStream = new FileInputStream(file);
                 ObjectInputStream inputStream = new ObjectInputStream(fileStream)) {
                if (inputStream != null) {
                    return (SessionTimeStampUtil) inputStream.readObject();
                }
            } catch (Exception exception) {
                Logger.e("AppBasicInformationHelper read failed.  " +
                        "error: " + exception.getMessage());
            }
        }
        return null;
    }
}
