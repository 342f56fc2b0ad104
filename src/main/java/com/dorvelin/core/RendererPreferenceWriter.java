/*
 * Reads options.txt and replaces the first line whose key matches any of several
 * backend-preference spellings with the OpenGL setting, dropping later matches. If no key matches,
 * it appends the setting instead. The file is rewritten only when the result differs from the
 * input, and I/O failures are logged rather than thrown.
 */
package com.dorvelin.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Rewrites options.txt so that a single graphics backend preference line selects OpenGL.
 */
public final class RendererPreferenceWriter {
    private static final String TARGET_LINE = "preferredGraphicsBackend:opengl";
    /**
     * Entries are lowercase because each line's key is lowercased before lookup, so a key such as
     * PreferredGraphicsBackend still matches.
     */
    private static final Set<String> CANDIDATE_KEYS = Set.of(
            "preferredgraphicsbackend",
            "graphicsapipreference",
            "graphicsapi",
            "preferredgraphicsapi",
            "rendererbackend",
            "backendname"
    );

    private RendererPreferenceWriter() {
    }

    public static void enforceOpenGL(Path gameDirectory, Logger logger) {
        Path optionsFile = gameDirectory.resolve("options.txt");

        // A missing file is not created, so the preference is applied only once the file exists.
        if (!Files.exists(optionsFile)) {
            logger.info("DorveLin: options.txt not found yet at {}", optionsFile);
            return;
        }

        try {
            List<String> input = Files.readAllLines(optionsFile, StandardCharsets.UTF_8);
            List<String> output = new ArrayList<>(input.size() + 1);

            boolean replaced = false;
            for (String line : input) {
                int separator = line.indexOf(':');
                // A line with no colon, or with a colon at index 0, has no key and is copied
                // unchanged.
                if (separator <= 0) {
                    output.add(line);
                    continue;
                }

                String key = line.substring(0, separator).toLowerCase(Locale.ROOT);
                if (CANDIDATE_KEYS.contains(key)) {
                    // The first matching key becomes the target line; later matches are dropped.
                    if (!replaced) {
                        output.add(TARGET_LINE);
                        replaced = true;
                    }
                    continue;
                }

                output.add(line);
            }

            if (!replaced) {
                output.add(TARGET_LINE);
            }

            // Comparing lists skips the write when the file already holds exactly one matching
            // line that reads the target.
            if (!output.equals(input)) {
                Files.write(optionsFile, output, StandardCharsets.UTF_8);
                logger.info("DorveLin: set renderer backend preference to OpenGL in {}", optionsFile);
            }
        } catch (IOException exception) {
            logger.warn("DorveLin: failed to update graphics API preference", exception);
        }
    }
}
