// Stand-in for Fabric Loader's launcher: reads fabric.mod.json from the class path, registers its mixin
// configs with the Mixin library, loads the game and the mod through a class loader that passes them
// through the mixin transformer, calls the client entrypoints, then runs the game's main class.
// Usage: Launcher [--gameDir DIR] [MAIN_CLASS] [ARGS...]; MAIN_CLASS defaults to the stand-in game's main.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher implements FabricLoader {
    public static final Launcher INSTANCE = new Launcher();
    private static final String DEFAULT_MAIN = "net.minecraft.client.main.Main";

    private Path gameDir = Paths.get("").toAbsolutePath();
    private GameClassLoader gameLoader;

    private Launcher() {}

    public static void main(String[] args) throws Throwable {
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        Path dir = Paths.get("");
        int at = rest.indexOf("--gameDir");
        if (at >= 0) {
            dir = Paths.get(rest.get(at + 1));
            rest.subList(at, at + 2).clear();
        }
        String mainClass = rest.isEmpty() || rest.get(0).startsWith("--") ? DEFAULT_MAIN : rest.remove(0);
        ClassLoader game = start(dir);
        Method main = Class.forName(mainClass, true, game).getMethod("main", String[].class);
        try {
            main.invoke(null, (Object) rest.toArray(new String[0]));
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Starts the mods once per process: mixins set up, client entrypoints called. Returns the class
     * loader that the game and the mods live in.
     */
    public static synchronized ClassLoader start(Path gameDir) throws Exception {
        if (INSTANCE.gameLoader != null) return INSTANCE.gameLoader;
        INSTANCE.gameDir = gameDir.toAbsolutePath();
        Files.createDirectories(INSTANCE.gameDir);
        List<JsonObject> mods = readModJsons();

        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods) {
            // Each mixins entry must be a string here, unlike Fabric Loader, which also accepts an
            // object naming a config and an environment.
            for (String config : strings(mod, "mixins")) Mixins.addConfiguration(config);
        }
        // The Mixin library keeps its phase change to itself; loaders reach it this way.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        INSTANCE.gameLoader = new GameClassLoader(Launcher.class.getClassLoader(), StandInMixinService.createTransformer());
        Thread.currentThread().setContextClassLoader(INSTANCE.gameLoader);
        // Only "client" entrypoints run here, while Fabric Loader runs the "main" ones before
        // them.
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null) continue;
            // An entry given as an object with a value field fails in getAsString here, though
            // Fabric Loader accepts that form.
            for (String name : strings(entrypoints, "client")) {
                Object entrypoint = Class.forName(name, true, INSTANCE.gameLoader).getDeclaredConstructor().newInstance();
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
        return INSTANCE.gameLoader;
    }

    static GameClassLoader gameLoader() {
        return INSTANCE.gameLoader;
    }

    private static List<JsonObject> readModJsons() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    private static List<String> strings(JsonObject json, String key) {
        List<String> values = new ArrayList<>();
        if (json.has(key)) for (JsonElement e : json.getAsJsonArray(key)) values.add(e.getAsString());
        return values;
    }

    static byte[] classBytes(String name) {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    /**
     * Loads the game (net.minecraft.*), the mod (com.example.auctionpricer.*) and Fabric API itself,
     * the first two through the mixin transformer; all else comes from the parent.
     */
    static final class GameClassLoader extends ClassLoader {
        static {
            registerAsParallelCapable();
        }

        private final IMixinTransformer transformer;

        GameClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super("game", parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            boolean transform = name.startsWith("net.minecraft.") || name.startsWith("com.example.auctionpricer.");
            if (!transform && !name.startsWith("net.fabricmc.fabric.")) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes = classBytes(name);
                    if (transform) {
                        MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
                        // A class with no file of its own may be one that the mixins generate.
                        bytes = bytes == null ? transformer.generateClass(env, name) : transformer.transformClass(env, name, bytes);
                    }
                    if (bytes == null) throw new ClassNotFoundException(name);
                    type = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) resolveClass(type);
                return type;
            }
        }
    }
}
