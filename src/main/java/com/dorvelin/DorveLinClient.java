/*
 * Rewrites options.txt in the game directory to prefer OpenGL when the client initializes, logging
 * under the DorveLin name.
 */
package com.dorvelin;

import com.dorvelin.core.RendererPreferenceWriter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DorveLinClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("DorveLin");

    @Override
    public void onInitializeClient() {
        // This runs the same rewrite as the pre-launch hook, and it saves nothing unless the
        // file's lines actually change.
        RendererPreferenceWriter.enforceOpenGL(FabricLoader.getInstance().getGameDir(), LOGGER);
    }
}
