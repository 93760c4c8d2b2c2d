/*
 * Runs an external command through ProcessBuilder and returns everything it printed as one string,
 * with standard error merged into standard output. Any failure is printed, and whatever was read
 * so far is returned.
 */
package com.drarivik.AndroidBench.sysinfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class CommandRunner {
    public final synchronized String runCommand(String[] command,
            String workingDirectory) {
        String result = "";
        InputStream in = null;
        try {
            ProcessBuilder pb = new ProcessBuilder(command);
            // The process starts only when a working directory is given. With a null directory
            // nothing runs and the result stays the empty string.
            if (workingDirectory != null) {
                pb.directory(new File(workingDirectory));
                pb.redirectErrorStream(true);
                in = pb.start().getInputStream();
                byte[] re = new byte[1024];
                int count;
                while ((count = in.read(re)) != -1) {
                    result = result + new String(re, 0, count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
