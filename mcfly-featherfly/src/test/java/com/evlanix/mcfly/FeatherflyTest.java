/*
 * Checks that the feather toggle in this module needs MCFly.feather, by playing scripted lines on
 * the stub server with target/classes loaded.
 */
package com.evlanix.mcfly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeatherflyTest {
    @Test
    void featherNeedsPermission(@TempDir File folder) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Server server = new Server(folder, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        // target/classes has this Featherfly; plugin.yml and MCFly come from mcfly, as in the shaded jar.
        server.load(new File("target/classes"));
        "a hold FEATHER\na click RIGHT_CLICK_AIR\na perm MCFly.feather\na click RIGHT_CLICK_AIR\na click RIGHT_CLICK_AIR".lines().forEach(server::handle);
        // The click before the grant leaves nothing once colour codes, allowFlight lines and
        // allowed-event lines are stripped; the next two clicks turn flight on, then off.
        assertEquals("a flying=true\n[to a] Toggle flight mode: ON\na flying=false\n[to a] Toggle flight mode: OFF\n",
                bytes.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.|.* allowFlight=.*\n|.*Event allowed\n", ""));
    }
}
