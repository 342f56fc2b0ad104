package com.dorvelin;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu hook; the factory ignores the parent screen and returns null.
 */
public class DorveLinModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // No dedicated config screen is required for the fixed OpenGL preference.
        return parent -> null;
    }
}
