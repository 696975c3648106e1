// Stand-ins for Paper's API; each package is a holder interface.
package io.papermc;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.util.*;
import java.util.function.Consumer;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;

public interface paper {
	interface command {
		interface brigadier {
			record CommandSourceStack(CommandSender getSender, Entity getExecutor) { }
			class Commands extends HashMap<String, LiteralCommandNode<CommandSourceStack>> {
				public static LiteralCommandNode<CommandSourceStack> literal(String literal) { return new LiteralCommandNode<>(literal, null); }
				public static LiteralCommandNode<CommandSourceStack> argument(String name, ArgumentType<?> type) { return new LiteralCommandNode<>(name, type); }
				/**
				 * Description and aliases are dropped, so only the node's name dispatches; Paper
				 * registers aliases too.
				 */
				public void register(LiteralCommandNode<CommandSourceStack> node, String description, Collection<String> aliases) { put(node.name, node); }
				public void dispatch(CommandSourceStack source, String line) {
					final var words = line.split(" +");
					try { getOrDefault(words[0], literal("")).execute(source, words); } catch (CommandSyntaxException e) { source.getSender().sendMessage(Component.text(e.getMessage())); }
				}
			}
			class MessageComponentSerializer {
				public static PlainTextComponentSerializer message() { return PlainTextComponentSerializer.plainText(); }
			}
			interface argument {
				class ArgumentTypes {
					public static ArgumentType<PlayerSelectorArgumentResolver> player() { return players(); }
					public static ArgumentType<PlayerSelectorArgumentResolver> players() {
						return name -> source -> {
							// Only "@a", "@s" and exact names match, not other selectors.
							final var players = Bukkit.getOnlinePlayers().stream().filter(player -> name.equals("@a") || player.getName().equals(name)
									|| name.equals("@s") && player == source.getExecutor()).toList();
							if (players.isEmpty()) { throw new CommandSyntaxException("No player was found"); }
							return players;
						};
					}
				}
				interface CustomArgumentType<T, N> extends ArgumentType<T> {
					ArgumentType<N> getNativeType();
					interface Converted<T, N> extends CustomArgumentType<T, N> {
						T convert(N nativeType) throws CommandSyntaxException;
						default T parse(String word) throws CommandSyntaxException { return convert(getNativeType().parse(word)); }
					}
				}
				interface resolvers {
					interface selector {
						interface PlayerSelectorArgumentResolver { List<Player> resolve(CommandSourceStack source) throws CommandSyntaxException; }
					}
				}
			}
		}
	}
	interface plugin {
		interface configuration {
			record PluginMeta(String getVersion) { }
		}
		interface lifecycle {
			interface event {
				class LifecycleEventManager<O> {
					public Consumer<Object> handler;
					/**
					 * The type is ignored and each call replaces the last handler; Paper keeps
					 * handlers per event type.
					 */
					public <E> void registerEventHandler(LifecycleEvents<E> type, Consumer<E> handler) { this.handler = event -> handler.accept((E) event); }
				}
				interface registrar {
					record ReloadableRegistrarEvent<R>(R registrar) { }
				}
				interface types {
					class LifecycleEvents<E> {
						public static final LifecycleEvents<ReloadableRegistrarEvent<Commands>> COMMANDS = new LifecycleEvents<>();
					}
				}
			}
		}
	}
}
