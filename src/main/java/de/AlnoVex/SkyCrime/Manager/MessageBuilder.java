/*
 * Assembles one chat message from plain, clickable and hoverable pieces by appending each piece as
 * an extra to a single root TextComponent. Each add method returns this, so calls can be chained.
 * The same root stays in the builder after broadcast or build, so a later send includes everything
 * added so far.
 */
package de.AlnoVex.SkyCrime.Manager;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MessageBuilder {
	
	private TextComponent c;
	
	public MessageBuilder() {
		this.c = new TextComponent();
	}
	
	public MessageBuilder(String base) {
		this.c = new TextComponent(base);
	}
	
	public MessageBuilder addText(String text) {
		this.c.addExtra(text);
		return this;
	}
	
	public MessageBuilder addSpace() {
		this.c.addExtra(" ");
		return this;
	}
	
	public MessageBuilder addLine() {
		this.c.addExtra("\n");
		return this;
	}
	
	/**
	 * Each clickable piece is its own child component, so its click action applies only to this
	 * text and not to extras added later.
	 */
	public MessageBuilder addClickableText(String text, ClickEvent.Action action, String value) {
		TextComponent e = new TextComponent(text);
		e.setClickEvent(new ClickEvent(action, value));
		
		this.c.addExtra(e);
		return this;
	}
	
	public MessageBuilder addHoverableText(String text, HoverEvent.Action action, String value) {
		TextComponent e = new TextComponent(text);
		// ComponentBuilder turns the hover string into the component array that HoverEvent
		// expects.
		e.setHoverEvent(new HoverEvent(action, new ComponentBuilder(value).create()));
		
		this.c.addExtra(e);
		return this;
	}
	
	public MessageBuilder addClickableHoverableText(String text, ClickEvent.Action action_click, String value_click, HoverEvent.Action action_hover, String value_hover) {
		TextComponent e = new TextComponent(text);
		e.setHoverEvent(new HoverEvent(action_hover, new ComponentBuilder(value_hover).create()));
		e.setClickEvent(new ClickEvent(action_click, value_click));
		this.c.addExtra(e);
		return this;
	}
	
	/**
	 * Sends to each player online at the moment of the call; the console does not receive it.
	 */
	public void broadcast() {
		
		for(Player players : Bukkit.getOnlinePlayers()) {
			
			players.spigot().sendMessage(this.c);
			
		}
		
	}
	
	public void build(Player p) {
		
		p.spigot().sendMessage(this.c);
		
	}

}
