/*
 * Tests expect the mod to rewrite options.txt in the game folder so that its renderer line reads
 * preferredGraphicsBackend:opengl. They check this once through a full Game.main launch and once
 * by calling RendererPreferenceWriter.enforceOpenGL directly. They also check that the Mod Menu
 * entry supplies no screen. JUnit gives each test a fresh temporary folder in dir.
 */
package com.dorvelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorvelin.core.RendererPreferenceWriter;
import host.Game;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DorveLinTest {
    private static final Logger LOGGER = LoggerFactory.getLogger("test");

    @TempDir
    Path dir;

    @Test
    void gameStartSelectsOpenGLOnceAndLeavesItAfter() throws Exception {
        Path options = Files.write(dir.resolve("options.txt"), List.of("graphicsApi:vulkan"));
        String workingDirectory = System.getProperty("user.dir");
        // The stub FabricLoader takes the game folder from user.dir, so this points the launch at
        // the temporary options file; the finally block puts the old value back for later tests.
        System.setProperty("user.dir", dir.toString());
        try {
            Game.main(new String[0]);
            assertEquals(List.of("preferredGraphicsBackend:opengl"), Files.readAllLines(options));
            // The timestamp is reset to the epoch, and the second launch must leave it unchanged,
            // which shows an already-correct file is not written again.
            FileTime past = FileTime.fromMillis(0);
            Files.setLastModifiedTime(options, past);
            Game.main(new String[0]);
            assertEquals(past, Files.getLastModifiedTime(options));
        } finally {
            System.setProperty("user.dir", workingDirectory);
        }
    }

    @Test
    void firstCandidateKeyBecomesTargetLaterOnesDropOthersStay() throws Exception {
        // GraphicsAPI is replaced in place, so key matching ignores case; the later
        // rendererBackend line is dropped, and lines with no colon or an empty key stay as they
        // are.
        Path options = Files.write(dir.resolve("options.txt"),
                List.of("fov:0.5", "GraphicsAPI:vulkan", "noColon", ":empty", "rendererBackend:x"));
        RendererPreferenceWriter.enforceOpenGL(dir, LOGGER);
        assertEquals(List.of("fov:0.5", "preferredGraphicsBackend:opengl", "noColon", ":empty"),
                Files.readAllLines(options));
    }

    @Test
    void targetIsAppendedWhenNoKeyMatches() throws Exception {
        Path options = Files.write(dir.resolve("options.txt"), List.of("fov:0.5"));
        RendererPreferenceWriter.enforceOpenGL(dir, LOGGER);
        assertEquals(List.of("fov:0.5", "preferredGraphicsBackend:opengl"), Files.readAllLines(options));
    }

    @Test
    void absentOrUnreadableOptionsFileIsLeftAlone() {
        RendererPreferenceWriter.enforceOpenGL(dir, LOGGER);
        assertFalse(Files.exists(dir.resolve("options.txt")));
        // A folder under the options name cannot be read as a file; this call only has to return
        // without throwing.
        dir.resolve("options.txt").toFile().mkdir();
        RendererPreferenceWriter.enforceOpenGL(dir, LOGGER);
    }

    @Test
    void modMenuFactoryGivesNoScreen() {
        assertNull(new DorveLinModMenu().getModConfigScreenFactory().create(null));
    }
}
