/*
 * Applies the OpenGL preference to options.txt in the game directory at Fabric pre-launch, before
 * the client initializer runs.
 */
package com.dorvelin;

import com.dorvelin.core.RendererPreferenceWriter;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DorveLinPreLaunch implements PreLaunchEntrypoint {
    private static final Logger LOGGER = LoggerFactory.getLogger("DorveLin-PreLaunch");

    @Override
    public void onPreLaunch() {
        // If options.txt does not exist yet, this call only logs and leaves the file absent.
        RendererPreferenceWriter.enforceOpenGL(FabricLoader.getInstance().getGameDir(), LOGGER);
    }
}
