// Stand-in for Minecraft's client main: makes the client with a local player, then reads standard
// input; each line is typed into chat (through Fabric API's ALLOW_CHAT) and one client tick follows.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws IOException {
        class_310 client = new class_310();
        client.field_1724 = new class_746("Player");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(line)) {
                System.out.println("<Player> " + line);
            }
            // One tick follows each input line, not a fixed interval.
            client.method_1574();
        }
    }
}
