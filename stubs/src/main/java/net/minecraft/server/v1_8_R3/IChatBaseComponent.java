// Stand-in for net.minecraft.server.v1_8_R3.IChatBaseComponent so that SkyCrime builds and runs here; not the real server class.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {
    String getText();

    class ChatSerializer {
        public static IChatBaseComponent a(String json) {
            String text = BaseComponent.toPlainText(ComponentSerializer.parse(json));
            return () -> text;
        }
    }
}
