// Stand-in for the game and Fabric Loader: reads each fabric.mod.json on the class path, then
// calls its pre-launch, then client entrypoints, and asks its Mod Menu entrypoints for a screen.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;

public final class Game {
    public static void main(String[] args) throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Game.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (Object entrypoint : entrypoints(mods, "preLaunch")) {
            ((PreLaunchEntrypoint) entrypoint).onPreLaunch();
        }
        for (Object entrypoint : entrypoints(mods, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        for (Object entrypoint : entrypoints(mods, "modmenu")) {
            System.out.println("Mod Menu got screen: "
                    + ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(null));
        }
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String key) throws Exception {
        List<Object> created = new ArrayList<>();
        for (JsonObject entrypoints : mods) {
            if (entrypoints.has(key)) {
                for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                    // Each entry is read as a plain class name and built with its no-argument
                    // constructor; real Fabric Loader also accepts entry objects with an adapter
                    // and a value, and Class::member references.
                    created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                }
            }
        }
        return created;
    }
}
