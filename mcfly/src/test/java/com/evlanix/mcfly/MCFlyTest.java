/*
 * Plays scripted lines through the stub server with the built plug-in and compares what it prints.
 * run boots a fresh server on the test's temp folder at each call, so a later run in one test sees
 * files an earlier run wrote.
 */
package com.evlanix.mcfly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MCFlyTest {
    @TempDir
    File folder;

    // The lines' output on a server with the built plug-in, less colours and allowFlight lines.
    private String run(String lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Server server = new Server(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        server.load(new File("target/classes"));
        lines.lines().forEach(server::handle);
        server.shutdown();
        // Strips each section sign with the character after it, which is how the stub colours
        // print, and every allowFlight line.
        return bytes.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.|.* allowFlight=.*\n", "");
    }

    // The outcome of each event, in order.
    private String outcomes(String lines) throws Exception {
        // Keeps only event outcome lines, so "EntityShootBowEvent cancelled" becomes "cancelled".
        return String.join(" ", run(lines).lines().filter(line -> line.matches("\\w+Event \\w+")).map(line -> line.replaceAll(".* ", "")).toList());
    }

    @Test
    void enableWritesConfigAndReadsEditsAtNextStart() throws Exception {
        run("");
        Path config = folder.toPath().resolve("plugins/MCFly/config.yml");
        assertEquals("Prefix: MCFly\ndenied: You may not do that.\n", Files.readString(config));
        Files.writeString(config, "Prefix: Sky\n");
        // The next start must pick up the edited Prefix.
        assertEquals("a flying=true\n[to a] [Sky] Toggle flight mode: ON\n", run("a perm MCFly.fly\na /fly"));
    }

    @Test
    void flyTogglesOwnFlightWithPermissionAndNotFromConsole() throws Exception {
        // b lacks MCFly.fly and is denied; console is told only players may use the command, even
        // when it names a target.
        assertEquals("a flying=true\n[to a] [MCFly] Toggle flight mode: ON\na flying=false\n[to a] [MCFly] Toggle flight mode: OFF\n"
                + "[to b] You may not do that.\n[to console] Only Players can use this command!\n",
                run("a perm MCFly.fly\na /fly\na /fly\nb /fly\nconsole /fly a"));
    }

    @Test
    void flyOtherTogglesTargetWithPermission() throws Exception {
        // ON reaches the target and OFF reaches the sender; c never leads a line, so the stub
        // server has no such player.
        assertEquals("[to a] You may not do that.\nb flying=true\n[to b] [MCFly] Toggle flight mode: ON\nb flying=false\n"
                + "[to a] [MCFly] Toggle flight mode: OFF\n[to a] Player not Online!\n",
                run("b op\na /fly b\na perm MCFly.other\na /fly b\na /fly b\na /fly c"));
    }

    @Test
    void featherTogglesFlightOnRightClickInAir() throws Exception {
        String out = run("a hold FEATHER\na click RIGHT_CLICK_AIR\na perm MCFly.feather\na click RIGHT_CLICK_AIR\na click RIGHT_CLICK_BLOCK\n"
                + "a click RIGHT_CLICK_AIR\nb op\nb hold FEATHER\nb click RIGHT_CLICK_AIR\nc op\nc hold BOW\nc click RIGHT_CLICK_AIR");
        // Every click also prints an allowed interact line, which is removed here; only clicks
        // into air with a feather by a permitted or op player toggle flight.
        assertEquals("a flying=true\n[to a] Toggle flight mode: ON\na flying=false\n[to a] Toggle flight mode: OFF\n"
                + "b flying=true\n[to b] Toggle flight mode: ON\n", out.replace("PlayerInteractEvent allowed\n", ""));
    }

    @Test
    void flyingPlayersMeleeHitIsCancelledUnlessAllowed() throws Exception {
        // Hits in order: a grounded, a flying without MCfly.damage, a after the grant, and b
        // flying in creative without it.
        assertEquals("allowed cancelled allowed allowed", outcomes("a perm MCFly.fly\nb op\na hit b\na /fly\na hit b\na perm MCfly.damage\n"
                + "a hit b\nb perm MCFly.fly\nb /fly\nb gamemode CREATIVE\nb hit a"));
    }

    @Test
    void flyingPlayerWithNoDamageTakesNoDamage() throws Exception {
        // a with MCFly.NoDamage is spared only while flying; b, flying without it, is hit.
        assertEquals("allowed cancelled allowed",
                outcomes("a perm MCFly.fly\na perm MCFly.NoDamage\na hurt\na /fly\na hurt\nb perm MCFly.fly\nb /fly\nb hurt"));
    }

    @Test
    void flyingPlayersBowShotIsCancelledUnlessAllowed() throws Exception {
        // Shots in order: a grounded, a flying, a flying in creative, and b flying with
        // MCFly.damage.
        assertEquals("allowed cancelled allowed allowed", outcomes("a perm MCFly.fly\na shoot\na /fly\na shoot\na gamemode CREATIVE\na shoot\n"
                + "b perm MCFly.fly\nb perm MCFly.damage\nb /fly\nb shoot"));
    }

    @Test
    void potionThrowNeedsPermission() throws Exception {
        assertEquals("cancelled allowed", outcomes("a throw\na perm MCFly.potion\na throw"));
    }
}
