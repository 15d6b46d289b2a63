// Stand-in for the app maker's com.quexin.pickmedialib.h_2 (obfuscated name kept; not the real
// library): only b(String).
package com.quexin.pickmedialib;

import java.io.File;

public class h_2 {

    /**
     * Whether the folder at folderPath exists. Nothing is created.
     */
    public static boolean b(String folderPath) {
        return new File(folderPath).isDirectory();
    }
}
