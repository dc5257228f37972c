// Stand-in for the indoor positioning engine's fingerprint compiler (com.dradebex.indoor, native
// engine not part of the app): reads the collected fingerprint log; building a fingerprint
// database from it is the engine's work and does not happen here.
package com.dradebex.indoor.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CompileFinger {
    /** The lines of the last log read; empty when the file is missing. */
    public static List<String> readFile(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        if (file == null || !file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }
}
