// Stand-in for the game itself: loads the mod, runs a world with one trader, takes commands.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class ExampleHost {
    private static boolean modsLoaded;

    public final Minecraft minecraft = new Minecraft();
    public final Level level = new Level(false);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Mob trader;
    private int mouseX;
    private int mouseY;

    /** Starts the world and summons a trader, of the given kind unless it is null, as /summon's NBT sets it. */
    public ExampleHost(String kind) throws Exception {
        loadMods();
        minecraft.f_91074_ = new LocalPlayer(player);
        CompoundTag tag = new CompoundTag();
        if (kind != null) tag.m_128359_("Kind", kind);
        trader = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("rohcurrency:ether_trader")).m_20615_(level);
        trader.m_20258_(tag);
        level.m_7967_(trader);
    }

    /** Constructs the @Mod classes found beside each META-INF/mods.toml, then fires the loading events. */
    private static synchronized void loadMods() throws Exception {
        if (modsLoaded) return;
        modsLoaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            for (Path file : (Iterable<Path>) Files.walk(root).filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Mod mod = Class.forName(name, false, loader).getAnnotation(Mod.class);
                if (mod == null) continue;
                Language.load(loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json"));
                Class.forName(name, true, loader).getConstructor().newInstance();
            }
        }
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.post(new RegisterEvent());
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new FMLClientSetupEvent());
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(args.length > 0 ? args[0] : null);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) {
            if (!line.isEmpty()) System.out.println(host.run(line));
        }
    }

    /** Runs one command, then draws a frame as the game does after each input; returns what it prints. */
    public String run(String command) throws Exception {
        String[] a = command.trim().split("\\s+");
        Screen screen = minecraft.f_91080_;
        if (screen == null && List.of("click", "scroll", "key").contains(a[0])) return "no screen is open";
        switch (a[0]) {
            case "give" -> {
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1])));
                stack.m_41764_(Integer.parseInt(a[2]));
                player.m_150109_().m_150079_(stack);
                player.syncToClient();
            }
            // Calls the mob's interaction hook once, on the server-side level only, whereas the
            // game also runs it on the client and passes through the player's interaction step
            // first.
            case "use" -> trader.m_6096_(player, InteractionHand.MAIN_HAND);
            case "click" -> {
                moveMouse(a);
                minecraft.shiftDown = command.endsWith("shift");
                int button = a.length > 3 && !a[3].equals("shift") ? Integer.parseInt(a[3]) : 0;
                // Sends press and release together at one point, while the game sends each as the
                // real button goes down and up, often with movement and drags between.
                screen.m_6375_(mouseX, mouseY, button);
                screen.m_6348_(mouseX, mouseY, button);
                minecraft.shiftDown = false;
            }
            case "scroll" -> {
                moveMouse(a);
                screen.m_6050_(mouseX, mouseY, Double.parseDouble(a[3]));
            }
            // Passes only the key code, with scancode and modifiers both 0, where the game hands
            // over the real ones.
            case "key" -> screen.m_7933_(Integer.parseInt(a[1]), 0, 0);
            case "size" -> {
                minecraft.width = Integer.parseInt(a[1]);
                minecraft.height = Integer.parseInt(a[2]);
                if (screen != null) screen.m_6575_(minecraft, minecraft.width, minecraft.height);
            }
            case "shot" -> ImageIO.write(frame(3), "png", new File(a[1]));
            case "status" -> {
                return status();
            }
            default -> {
                return "unknown command: " + a[0];
            }
        }
        // Draws one frame per command, while the game redraws every frame whether or not input
        // arrived.
        frame(1);
        return "ok";
    }

    private void moveMouse(String[] a) {
        mouseX = Integer.parseInt(a[1]);
        mouseY = Integer.parseInt(a[2]);
    }

    private BufferedImage frame(int scale) {
        BufferedImage image = new BufferedImage(minecraft.width * scale, minecraft.height * scale, BufferedImage.TYPE_INT_ARGB);
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_88315_(new GuiGraphics(image, scale), mouseX, mouseY, 0);
        return image;
    }

    private String status() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        String out = "ether: server " + loader.loadClass("com.example.rohcurrency.world.EtherData").getMethod("get", Player.class).invoke(null, player)
                + ", client " + loader.loadClass("com.example.rohcurrency.client.ClientEtherData").getMethod("get").invoke(null) + "\ninventory:";
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (!player.m_150109_().m_8020_(i).m_41619_()) out += " [" + i + "] " + player.m_150109_().m_8020_(i);
        }
        return out + "\ntrader: " + trader.getClass().getMethod("getKind").invoke(trader)
                + "\noffers: " + trader.getClass().getMethod("getOffers").invoke(trader);
    }
}
