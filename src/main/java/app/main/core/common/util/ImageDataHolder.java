/*
 * A static byte array shared between screens; each write replaces the previous picture.
 */
package app.main.core.common.util;

/**
 * Hands the finished picture from the editor to the save screen.
 */
public class ImageDataHolder {
    public static byte[] bytes;
}
