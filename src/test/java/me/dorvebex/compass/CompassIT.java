/*
 * Integration tests that copy the built plug-in jar into a fresh plugins folder, start the
 * org.bukkit Server on it, and drive it with text action lines such as join, op, chat, click and
 * drop. Each test calls start first, which also points System.out at a buffer. run then clears
 * that buffer, performs its lines and returns what they printed, so every assertion matches on
 * printed player and console lines. restoreConsole puts the real System.out back after each test.
 * A second start in one test gets a new folder and server, so a custom config.yml is read from a
 * clean load.
 */
package me.dorvebex.compass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the packaged plug-in through the stand-in server in stubs/, as a console would. */
public class CompassIT {
    /**
     * Items print as material, quoted display name and lore list, so this is the selector item
     * that join hands out and that a drop names.
     */
    private static final String WATCH = "WATCH \"§a§l§oServer Selector\" [§a§oRight click]";
    /**
     * Player.openInventory prints "opens" and the menu title after the player's name; the spaces
     * inside HIDER's title must match exactly.
     */
    private static final String SELECTOR = "opens §2§lServer Selector";
    private static final String HIDER = "opens §1§l         Player Hider";

    /**
     * Each test gets its own directory, which JUnit deletes afterwards, so copied jars and configs
     * never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Captured when the test instance is built, before any start redirects output, so
     * restoreConsole can undo the redirect and JUnit's own output is not swallowed by the buffer.
     */
    private final PrintStream console = System.out;
    /**
     * Shared by every start in a test; run resets it, but code that reads it directly also sees
     * earlier output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    /**
     * The plug-in's data folder, plugins/Compass, where its config.yml lives; tests rewrite that
     * file before a reload.
     */
    private File data;

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /** Starts a server with the built jar in plugins/ and, when given, these lines as its config.yml. */
    private void start(String... config) throws IOException {
        // newFolder makes a new empty directory on every call, so a second start does not see the
        // first server's jar or config.
        File plugins = new File(folder.newFolder(), "plugins");
        data = new File(plugins, "Compass");
        data.mkdirs();
        // The jar must already be built under target/; if it is absent, Files.copy throws and the
        // test fails before any server starts.
        Files.copy(Paths.get("target/compass-1.0.jar"), new File(plugins, "compass.jar").toPath());
        // With no lines, no config.yml is written, and the first test checks that the plug-in then
        // writes its bundled default.
        if (config.length > 0) {
            Files.write(new File(data, "config.yml").toPath(), Arrays.asList(config), StandardCharsets.UTF_8);
        }
        // Redirected before the server exists, so output printed while plug-ins load and enable
        // also lands in the buffer.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Server appends "plugins" to the folder it is given, so it gets the parent of the jar's
        // folder.
        server = new Server(plugins.getParentFile());
        server.loadPlugins();
    }

    /** Performs the action lines and returns what they printed. */
    private String run(String... lines) throws IOException {
        // Clearing first makes the result cover only these lines, not the join or enable output
        // from earlier steps.
        out.reset();
        for (String line : lines) {
            // An unknown action throws IllegalArgumentException, and naming a player who has not
            // joined ends in a NullPointerException.
            server.perform(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void enableWritesDefaultConfigAndCompassAnswersWithCredits() throws IOException {
        start();
        // Compared byte for byte, so the plug-in must save its bundled config.yml unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")),
                Files.readAllBytes(new File(data, "config.yml").toPath()));
        // Alice is made op first because a player's hasPermission answers with op status alone.
        String shown = run("join Alice", "op Alice", "chat Alice /compass");
        assertTrue(shown.contains("Alice sees: §3[BlockSmith] §bCompass Made by:§a§l BlockSmith"));
        assertTrue(shown.contains("Alice sees: §3[BlockSmith] §cVersion 1.0"));
        // The expected version is read from the running server instead of being written into the
        // test.
        assertTrue(shown.contains("Alice sees: §3[BlockSmith] §5" + Bukkit.getServer().getBukkitVersion()));
    }

    @Test
    public void disableSendsBothBroadcasts() throws IOException {
        start();
        run("join Alice");
        // Called outside run, so the buffer is not reset and still holds the join output as well.
        server.disablePlugins();
        String shown = out.toString("UTF-8");
        assertTrue(shown.contains("Alice sees: §3[Compass] §aBacking up compass and hider..."));
        assertTrue(shown.contains("Alice sees: asd"));
    }

    @Test
    public void openAndHiderShowTheirMenus() throws IOException {
        start();
        String shown = run("join Alice", "op Alice", "chat Alice /compass open");
        assertTrue(shown.contains("Alice " + SELECTOR));
        assertTrue(shown.contains("Alice   slot 0: DIAMOND_SWORD \"§a§lKitPvP\" [§7Click to join KitPvP]"));
        assertTrue(shown.contains("Alice   slot 8: COMPASS \"§a§lLobby\" [§7Click to join Lobby]"));
        shown = run("chat Alice /compass hider");
        // printItems skips empty slots, so these three consecutive lines show the menu holds only
        // slots 2, 4 and 6, each with empty lore.
        assertTrue(shown.contains("Alice " + HIDER + "\nAlice   slot 2: IRON_INGOT \"§f§lHide players\" []\n"
                + "Alice   slot 4: GOLD_INGOT \"§f§lModerate players\" []\n"
                + "Alice   slot 6: DIAMOND \"§f§lShow players\" []\n"));
    }

    @Test
    public void reloadTakesTheEditedConfig() throws IOException {
        start();
        run("join Alice", "op Alice");
        // The file now holds one key; every other key falls back to the defaults in the jar's
        // config.yml, so slot 0 keeps its material.
        Files.write(new File(data, "config.yml").toPath(), Arrays.asList("Slot-0-Name: Renamed"));
        String shown = run("chat Alice /compass reload", "chat Alice /compass open");
        assertTrue(shown.contains("Alice   slot 0: DIAMOND_SWORD \"Renamed\""));
    }

    @Test
    public void helpListsTheSubcommands() throws IOException {
        start();
        // The capitalised name still finds the command, because dispatchCommand lowercases the
        // name before the lookup.
        String shown = run("join Alice", "op Alice", "chat Alice /Compass help");
        assertTrue(shown.contains("Alice sees: §a/Compass open§b Open the compass GUI\n"
                + "Alice sees: §a/Compass hider§b Open the hider GUI\n"
                + "Alice sees: §a/Compass reload§b Reload the plugin\n"));
    }

    @Test
    public void withoutPermissionOrFromTheConsoleOnlyTheDenialComes() throws IOException {
        start();
        String shown = run("join Bob", "chat Bob /compass open");
        assertTrue(shown.contains("Bob sees: §4You do not have the permission"));
        assertFalse(shown.contains("opens"));
        // The console command goes straight to dispatchCommand, with no "issued server command"
        // line, so the denial must be the whole output.
        assertTrue(run("console /compass open").equals("§4Only players can use this command\n"));
    }

    @Test
    public void joinGivesMissingItemsOnly() throws IOException {
        start();
        String shown = run("join Alice");
        assertTrue(shown.contains("Alice   slot 0: " + WATCH + "\nAlice   slot 1: SLIME_BALL \"§6§l§oPlayer Hider\""));
        PlayerInventory inventory = Bukkit.getServer().getOnlinePlayers().iterator().next().getInventory();
        // Moving the watch to slot 5 tests that a second join sees it elsewhere in the inventory
        // and gives no second copy to slot 0.
        inventory.setItem(5, inventory.getItem(0));
        inventory.setItem(0, null);
        shown = run("join Alice");
        assertFalse(shown.contains("slot 0:"));
        assertTrue(shown.contains("slot 5: WATCH"));

        // A new server with a new Alice: with this setting, the join output must list no items at
        // all.
        start("Items-On-Join: false");
        assertFalse(run("join Alice").contains("Alice   slot"));
    }

    @Test
    public void dropIsCancelledWhileNoDropItemsIsOn() throws IOException {
        start();
        // The held slot starts at 0, which holds the watch after join, so this drop names it.
        assertTrue(run("join Alice", "drop Alice").contains("Alice drops " + WATCH + ": cancelled"));
        start("No-Drop-Items: false");
        assertTrue(run("join Alice", "drop Alice").contains("Alice drops " + WATCH + ": done"));
        // A drop that is not cancelled clears the held slot, so the inventory listing no longer
        // shows slot 0.
        assertFalse(run("inv Alice").contains("slot 0:"));
    }

    @Test
    public void rightClickWithTheWatchOpensTheSelector() throws IOException {
        start();
        assertFalse(run("join Alice", "interact Alice LEFT_CLICK_AIR").contains("opens"));
        assertTrue(run("interact Alice RIGHT_CLICK_AIR").contains("Alice " + SELECTOR));
        // The test expects the item given on join under this setting to open the selector as well.
        start("Selector-Item: COMPASS");
        assertTrue(run("join Alice", "interact Alice RIGHT_CLICK_AIR").contains("Alice " + SELECTOR));
    }

    @Test
    public void rightClickWithTheConfiguredHiderItemOpensTheHider() throws IOException {
        start();
        assertTrue(run("join Alice", "hold Alice 1", "interact Alice RIGHT_CLICK_BLOCK").contains("Alice " + HIDER));
        start("Hider-Item: DIAMOND", "Hider-Name: Hide");
        assertTrue(run("join Alice", "hold Alice 1", "interact Alice RIGHT_CLICK_BLOCK").contains("Alice " + HIDER));
        Files.write(new File(data, "config.yml").toPath(), Arrays.asList("Hider-Item: DIAMOND", "Hider-Name: Other"));
        // Reload restarts the plug-in on the same server, so Alice keeps the item she got under
        // the old name; the test expects that item to open no menu.
        assertFalse(run("reload", "interact Alice RIGHT_CLICK_BLOCK").contains("opens"));
    }

    @Test
    public void selectorClickSendsToTheEntrysServer() throws IOException {
        // Eighteen slots let the click on slot 17 land inside the menu, on a slot the test expects
        // to be empty.
        start("Slots: 18");
        String shown = run("join Alice", "op Alice", "chat Alice /compass open", "click Alice 8");
        assertTrue(shown.contains("Alice closes §2§lServer Selector\nAlice issued server command: /server lobby\n"));
        assertTrue(shown.contains("Alice clicks slot 8: cancelled"));
        shown = run("chat Alice /compass open", "click Alice 17");
        // endsWith makes the cancel line the last output, so the empty-slot click must neither
        // close the menu nor run a command.
        assertTrue(shown.endsWith("Alice clicks slot 17: cancelled\n"));
        assertFalse(shown.contains("closes"));
    }

    @Test
    public void hiderMenuHidesShowsAndModerates() throws IOException {
        start();
        run("join Alice", "join Bob", "op Alice");
        String shown = run("chat Alice /compass hider", "click Alice 2");
        // Hiding covers each online player, Alice included.
        assertTrue(shown.contains("Alice hides Alice") && shown.contains("Alice hides Bob"));
        assertTrue(shown.endsWith("Alice clicks slot 2: cancelled\n"));
        shown = run("chat Alice /compass hider", "click Alice 6");
        assertTrue(shown.contains("Alice shows Alice") && shown.contains("Alice shows Bob"));
        assertTrue(shown.endsWith("Alice clicks slot 6: cancelled\n"));
        shown = run("chat Alice /compass hider", "click Alice 4");
        assertTrue(shown.contains("Alice sees: §cThis feature is still under development"));
        assertTrue(shown.endsWith("Alice clicks slot 4: cancelled\n"));
    }
}
