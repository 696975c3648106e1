/*
 * Builds the Brigadier command tree rooted at the literal "emf" and registers it with Paper's
 * command registrar. create() makes one MainCommand plus four admin subcommand objects, and every
 * execute lambda in the tree shares them. Each node gates itself with a permission check in
 * requires(), then hands the command sender, and for player-only branches the executing Player, to
 * a handler method with the parsed arguments. Brigadier checks the requirement of every node on
 * the path, so a child command is reachable only when its own check and those of all its parents
 * pass.
 */
package com.ralnotix.fish.commands.main;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.ralnotix.fish.baits.BaitHandler;
import com.ralnotix.fish.commands.admin.subcommand.CompetitionSubcommand;
import com.ralnotix.fish.commands.admin.subcommand.DatabaseSubcommand;
import com.ralnotix.fish.commands.admin.subcommand.FishSubcommand;
import com.ralnotix.fish.commands.admin.subcommand.ListSubcommand;
import com.ralnotix.fish.commands.arguments.BaitArgument;
import com.ralnotix.fish.commands.arguments.CompetitionFileArgument;
import com.ralnotix.fish.commands.arguments.CompetitionTypeArgument;
import com.ralnotix.fish.commands.arguments.CustomRodArgument;
import com.ralnotix.fish.commands.arguments.FishArgument;
import com.ralnotix.fish.commands.arguments.RarityArgument;
import com.ralnotix.fish.competition.CompetitionType;
import com.ralnotix.fish.competition.configs.CompetitionFile;
import com.ralnotix.fish.fishing.items.Rarity;
import com.ralnotix.fish.fishing.rods.CustomRod;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.MessageComponentSerializer;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.command.brigadier.argument.resolvers.selector.PlayerSelectorArgumentResolver;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/**
 * NullMarked makes every type here non-null unless it is marked Nullable, which is why the
 * executor locals below carry Nullable.
 */
@NullMarked
@SuppressWarnings("UnstableApiUsage")
public final class MainCommandBrigadier {

    /**
     * A static holder: this constructor always throws, so instantiating the class, even by
     * reflection, fails at run time.
     */
    private MainCommandBrigadier() throws IllegalAccessException {
        throw new IllegalAccessException("Cannot create instance of static class.");
    }

    /**
     * Registers the tree built by create() with no description (null) and an empty alias list, so
     * only "/emf" itself is registered.
     */
    public static void register(Commands registrar) {
        registrar.register(create(), null, List.of());
    }

    /**
     * Each call builds a fresh tree with its own MainCommand and subcommand objects, so the
     * handlers reached from two separately built trees share no instances.
     */
    public static LiteralCommandNode<CommandSourceStack> create() {
        final var instance = new MainCommand();
        // Pulled out once so the lambdas below capture these final locals instead of reading the
        // fields again on each run.
        final var instanceShopSubcommand = instance.shopSubcommand;
        final var instanceJournalSubcommand = instance.journalSubcommand;
        final var instanceAdminCommand = instance.adminCommand;
        // The admin fish, list, competition and database handlers are created here rather than
        // read from instance.adminCommand, and one instance of each serves every matching branch
        // of this tree.
        final var instanceAdminCommandAdminCommandFishSubcommand = new FishSubcommand();
        final var instanceAdminCommandAdminCommandListSubcommand = new ListSubcommand();
        final var instanceAdminCommandAdminCommandCompetitionSubcommand = new CompetitionSubcommand();
        final var instanceAdminCommandAdminCommandDatabaseSubcommand = new DatabaseSubcommand();
        final var instanceToggleSubcommand = instance.toggleSubcommand;

        // Root node. Reaching any child also needs this node's requirement to pass, so a child's
        // permission only counts together with at least one of the root permissions.
        return Commands.literal("emf")
                .requires(source -> {
                    // Permissions are always checked against the sender, the one who typed the
                    // command, not the executor, which can differ when the command is run through
                    // /execute as.
                    final var sender = source.getSender();
					// Holding any one of these permissions reveals the root. For example, a sender
					// with only emf.top can run "/emf" and "/emf top", but not "/emf shop".
					return sender.hasPermission("emf.gui")
                            || sender.hasPermission("emf.help")
							|| sender.hasPermission("emf.toggle")
                            || sender.hasPermission("emf.journal")
                            || sender.hasPermission("emf.next")
                            || sender.hasPermission("emf.applybaits")
                            || sender.hasPermission("emf.sellall")
                            || sender.hasPermission("emf.shop")
                            || sender.hasPermission("emf.top")
                            || sender.hasPermission("emf.admin");
                })
                .executes(ctx -> {
                    // Plain "/emf" with no subcommand goes to the default handler with the sender
                    // only.
                    instance.onDefault(ctx.getSource().getSender());
                    // Command.SINGLE_SUCCESS is 1, the usual success count returned by every
                    // handler node in this tree.
                    return Command.SINGLE_SUCCESS;
                })
                .then(Commands.literal("shop")
                        .requires(source -> source.getExecutor() instanceof Player && source.getSender().hasPermission("emf.shop"))
                        .executes(ctx -> {
                            // getExecutor() may return null, for example when the console runs the
                            // command, so the value is typed Nullable before the pattern match.
                            @Nullable final Entity sender = ctx.getSource().getExecutor();
                            // The requirement above already asks for a Player executor, but the
                            // executor is read again at run time, so this check both narrows the
                            // type to Player and guards the case where it fails.
                            if (sender instanceof final Player playerSender) {
                                // The sender and the player executor are passed apart, so the
                                // handler can report to one and act on the other.
                                instanceShopSubcommand.execute(ctx.getSource().getSender(), playerSender);
                                return Command.SINGLE_SUCCESS;
                            }

                            // A failed executor check becomes a Brigadier command exception with
                            // an Adventure message serialized for Brigadier, so the sender sees
                            // the text as a normal command error instead of the lambda returning a
                            // value.
                            throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
                                    Component.text("This command requires a player executor!")
                            )).create();
                        })
					.then(Commands.argument("target", ArgumentTypes.player())
							.executes(ctx -> {
								@Nullable final Entity sender = ctx.getSource().getExecutor();
								if (sender instanceof final Player playerSender) {
									// ArgumentTypes.player() allows only a single-player selector,
									// so getFirst() takes that one resolved player as the target
									// while the executor stays the player who opened the shop.
									instanceShopSubcommand.execute(ctx.getSource().getSender(), playerSender, ctx.getArgument("target", PlayerSelectorArgumentResolver.class).resolve(ctx.getSource()).getFirst());
									return Command.SINGLE_SUCCESS;
								}

								throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
										Component.text("This command requires a player executor!")
								)).create();
							})
					)
			)
			.then(Commands.literal("next")
					.requires(source -> source.getSender().hasPermission("emf.next"))
					.executes(ctx -> {
						// Like top and help below, next needs no player executor, so the console
						// can run it too.
						instance.onNext(ctx.getSource().getSender());
						return Command.SINGLE_SUCCESS;
					})
			)
			.then(Commands.literal("applybaits")
					.requires(source -> source.getExecutor() instanceof Player && source.getSender().hasPermission("emf.applybaits"))
					.executes(ctx -> {
						@Nullable final Entity sender = ctx.getSource().getExecutor();
						if (sender instanceof final Player playerSender) {
							// Applying baits runs against the executor's own player, so the node
							// is hidden from non-player sources by its requirement.
							instance.onApplyBaits(ctx.getSource().getSender(), playerSender);
							return Command.SINGLE_SUCCESS;
						}

						throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
								Component.text("This command requires a player executor!")
						)).create();
					})
			)
			.then(Commands.literal("top")
					.requires(source -> source.getSender().hasPermission("emf.top"))
					.executes(ctx -> {
						// Unlike shop or journal, the requirement checks only the permission, so
						// any sender that holds emf.top reaches this handler.
						instance.onTop(ctx.getSource().getSender());
						return Command.SINGLE_SUCCESS;
					})
			)
			.then(Commands.literal("help")
					.requires(source -> source.getSender().hasPermission("emf.help"))
					.executes(ctx -> {
						instance.onHelp(ctx.getSource().getSender());
						return Command.SINGLE_SUCCESS;
					})
			)
			.then(Commands.literal("journal")
					.requires(source -> source.getExecutor() instanceof Player && source.getSender().hasPermission("emf.journal"))
					.executes(ctx -> {
						// Same executor check as the shop branch; without a rarity argument the
						// journal opens with only the sender and the player.
						@Nullable final Entity sender = ctx.getSource().getExecutor();
						if (sender instanceof final Player playerSender) {
							instanceJournalSubcommand.execute(ctx.getSource().getSender(), playerSender);
							return Command.SINGLE_SUCCESS;
						}

						throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
								Component.text("This command requires a player executor!")
						)).create();
					})
					.then(Commands.argument("rarity", new RarityArgument())
							.executes(ctx -> {
								@Nullable final Entity sender = ctx.getSource().getExecutor();
								if (sender instanceof final Player playerSender) {
									// RarityArgument parses the token into a Rarity object, which
									// is read back by the same node name "rarity" and passed to
									// the journal.
									instanceJournalSubcommand.execute(ctx.getSource().getSender(), playerSender, ctx.getArgument("rarity", Rarity.class));
									return Command.SINGLE_SUCCESS;
								}

								throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
										Component.text("This command requires a player executor!")
								)).create();
							})
					)
			)
			.then(Commands.literal("sellall")
					.requires(source -> source.getExecutor() instanceof Player && source.getSender().hasPermission("emf.sellall"))
					.executes(ctx -> {
						@Nullable final Entity sender = ctx.getSource().getExecutor();
						if (sender instanceof final Player playerSender) {
							// Sell-all acts on the executor's player; the sender is passed so the
							// handler can send its replies there.
							instance.onSellAll(ctx.getSource().getSender(), playerSender);
							return Command.SINGLE_SUCCESS;
						}

						throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
								Component.text("This command requires a player executor!")
						)).create();
					})
			)
			// Admin command
			.then(Commands.literal("admin")
					.requires(source -> source.getSender().hasPermission("emf.admin"))
					.executes(ctx -> {
						// The admin node needs emf.admin on top of the root check; since emf.admin
						// is one of the root's permissions, that permission alone opens every
						// admin branch except database.
						instanceAdminCommand.onDefault(ctx.getSource().getSender());
						return Command.SINGLE_SUCCESS;
					})
					// admin -> bait
					.then(Commands.literal("bait")
							.executes(ctx -> {
								// "/emf admin bait" with no bait named falls back to the admin
								// default handler rather than failing to parse.
								instanceAdminCommand.onDefault(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.argument("bait", new BaitArgument())
									.executes(ctx -> {
										// Parsed arguments are read by node name; "bait" must
										// match the name given to the argument node exactly, or
										// getArgument throws at run time.
										instanceAdminCommand.onBait(ctx.getSource().getSender(), ctx.getArgument("bait", BaitHandler.class));
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("quantity", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
											.executes(ctx -> {
												// The quantity range is 1 to Integer.MAX_VALUE, so
												// "/emf admin bait <bait> 0" is rejected by the
												// parser and this lambda never sees a value below 1.
												instanceAdminCommand.onBait(ctx.getSource().getSender(), ctx.getArgument("bait", BaitHandler.class), IntegerArgumentType.getInteger(ctx, "quantity"));
												return Command.SINGLE_SUCCESS;
											})
											.then(Commands.argument("targets", ArgumentTypes.players())
													.executes(ctx -> {
														// ArgumentTypes.players() resolves to a list of
														// players; the bait and quantity read from parent
														// nodes stay in the context because the context
														// holds every argument along the parsed path.
														instanceAdminCommand.onBait(ctx.getSource().getSender(), ctx.getArgument("bait", BaitHandler.class), IntegerArgumentType.getInteger(ctx, "quantity"), ctx.getArgument("targets", PlayerSelectorArgumentResolver.class).resolve(ctx.getSource()));
														return Command.SINGLE_SUCCESS;
													})
											)
									)
							)
					)
					// admin -> reload
					.then(Commands.literal("reload")
							.executes(ctx -> {
								// Reload, version and rawItem are leaf literals that take only the
								// sender.
								instanceAdminCommand.onReload(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
					)
					// admin -> version
					.then(Commands.literal("version")
							.executes(ctx -> {
								instanceAdminCommand.onVersion(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
					)
					// admin -> rawItem
					.then(Commands.literal("rawItem")
							.executes(ctx -> {
								instanceAdminCommand.onRawItem(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
					)
					// admin -> fish
					.then(Commands.literal("fish")
							.executes(ctx -> {
								// "/emf admin fish" on its own shows the fish subcommand's default
								// output.
								instanceAdminCommandAdminCommandFishSubcommand.onDefault(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.argument("rarity", new RarityArgument())
									.executes(ctx -> {
										// A rarity without a fish name also falls back to the
										// default output instead of giving a fish.
										instanceAdminCommandAdminCommandFishSubcommand.onDefault(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("fishStr", new FishArgument())
											.executes(ctx -> {
												// FishArgument yields a String, not a fish object,
												// so the handler gets the raw fish name to look up
												// within the chosen rarity.
												instanceAdminCommandAdminCommandFishSubcommand.execute(ctx.getSource().getSender(), ctx.getArgument("rarity", Rarity.class), ctx.getArgument("fishStr", String.class));
												return Command.SINGLE_SUCCESS;
											})
											.then(Commands.argument("amount", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
													.executes(ctx -> {
														// Amount must be at least 1, checked by the parser
														// as with the bait quantity.
														instanceAdminCommandAdminCommandFishSubcommand.execute(ctx.getSource().getSender(), ctx.getArgument("rarity", Rarity.class), ctx.getArgument("fishStr", String.class), IntegerArgumentType.getInteger(ctx, "amount"));
														return Command.SINGLE_SUCCESS;
													})
													.then(Commands.argument("targets", ArgumentTypes.players())
															.executes(ctx -> {
																// The full form passes rarity, fish name, amount and
																// a resolved list of target players, so one command
																// can give fish to several players at once.
																instanceAdminCommandAdminCommandFishSubcommand.execute(ctx.getSource().getSender(), ctx.getArgument("rarity", Rarity.class), ctx.getArgument("fishStr", String.class), IntegerArgumentType.getInteger(ctx, "amount"), ctx.getArgument("targets", PlayerSelectorArgumentResolver.class).resolve(ctx.getSource()));
																return Command.SINGLE_SUCCESS;
															})
													)
											)
									)
							)
					)
					// admin -> custom-rod
					.then(Commands.literal("custom-rod")
							.executes(ctx -> {
								// "/emf admin custom-rod" without a rod name falls back to the
								// admin default handler.
								instanceAdminCommand.onDefault(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.argument("rod", new CustomRodArgument())
									.executes(ctx -> {
										// CustomRodArgument parses the token into a CustomRod
										// object, passed on with the sender only.
										instanceAdminCommand.onCustomRod(ctx.getSource().getSender(), ctx.getArgument("rod", CustomRod.class));
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("targets", ArgumentTypes.players())
											.executes(ctx -> {
												// With targets, the selector resolves to a player
												// list handed over with the chosen rod.
												instanceAdminCommand.onCustomRod(ctx.getSource().getSender(), ctx.getArgument("rod", CustomRod.class), ctx.getArgument("targets", PlayerSelectorArgumentResolver.class).resolve(ctx.getSource()));
												return Command.SINGLE_SUCCESS;
											})
									)
							)
					)
					// admin -> list
					.then(Commands.literal("list")
							.executes(ctx -> {
								// Bare "/emf admin list" shows the list subcommand's default
								// output.
								instanceAdminCommandAdminCommandListSubcommand.onDefault(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.literal("rarities")
									.executes(ctx -> {
										// Each list literal below maps to one ListSubcommand
										// method and takes only the sender.
										instanceAdminCommandAdminCommandListSubcommand.onRarities(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("fish")
									.executes(ctx -> {
										// "list fish" without a rarity falls back to the default
										// output, since the fish listing needs a rarity.
										instanceAdminCommandAdminCommandListSubcommand.onDefault(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("rarity", new RarityArgument())
											.executes(ctx -> {
												// The rarity read here is the one parsed on this
												// path under "/emf admin list fish", unrelated to
												// the rarity node under "/emf admin fish".
												instanceAdminCommandAdminCommandListSubcommand.onFish(ctx.getSource().getSender(), ctx.getArgument("rarity", Rarity.class));
												return Command.SINGLE_SUCCESS;
											})
									)
							)
							.then(Commands.literal("requirementTypes")
									.executes(ctx -> {
										// Requirement types, item addons and reward types are each
										// listed by their own handler method.
										instanceAdminCommandAdminCommandListSubcommand.onRequirementTypes(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("itemAddons")
									.executes(ctx -> {
										instanceAdminCommandAdminCommandListSubcommand.onItemAddons(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("rewardTypes")
									.executes(ctx -> {
										instanceAdminCommandAdminCommandListSubcommand.onRewardTypes(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
					)
					// admin -> migrate
					.then(Commands.literal("migrate")
							.executes(ctx -> {
								// Migrate takes no arguments and runs with the sender only.
								instanceAdminCommand.onMigrate(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
					)
					// admin -> help
					.then(Commands.literal("help")
							.executes(ctx -> {
								// This is the admin help, separate from the top-level "/emf help"
								// branch, which calls instance.onHelp.
								instanceAdminCommand.onHelp(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
					)
					// admin -> competition
					.then(Commands.literal("competition")
							.executes(ctx -> {
								// Bare "/emf admin competition" shows the competition subcommand's
								// default output.
								instanceAdminCommandAdminCommandCompetitionSubcommand.onDefault(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.literal("end")
									.executes(ctx -> {
										// End takes no arguments and runs with the sender only.
										instanceAdminCommandAdminCommandCompetitionSubcommand.onEnd(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("test")
									.executes(ctx -> {
										// Test has three forms: no arguments, a duration, or a
										// duration and a competition type, each calling an onTest
										// overload.
										instanceAdminCommandAdminCommandCompetitionSubcommand.onTest(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("duration", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
											.executes(ctx -> {
												// Duration must be at least 1; the number is passed
												// as parsed, and the handler decides its unit.
												instanceAdminCommandAdminCommandCompetitionSubcommand.onTest(ctx.getSource().getSender(), IntegerArgumentType.getInteger(ctx, "duration"));
												return Command.SINGLE_SUCCESS;
											})
											.then(Commands.argument("type", new CompetitionTypeArgument())
													.executes(ctx -> {
														// CompetitionTypeArgument turns the token into a
														// CompetitionType, read back under the node name
														// "type".
														instanceAdminCommandAdminCommandCompetitionSubcommand.onTest(ctx.getSource().getSender(), IntegerArgumentType.getInteger(ctx, "duration"), ctx.getArgument("type", CompetitionType.class));
														return Command.SINGLE_SUCCESS;
													})
											)
									)
							)
							.then(Commands.literal("start")
									.executes(ctx -> {
										// "competition start" without a file falls back to the
										// default output, since starting needs a competition file.
										instanceAdminCommandAdminCommandCompetitionSubcommand.onDefault(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("file", new CompetitionFileArgument())
											.executes(ctx -> {
												// CompetitionFileArgument parses the token into a
												// CompetitionFile, which is passed with no duration
												// in this form.
												instanceAdminCommandAdminCommandCompetitionSubcommand.onStart(ctx.getSource().getSender(), ctx.getArgument("file", CompetitionFile.class));
												return Command.SINGLE_SUCCESS;
											})
											.then(Commands.argument("duration", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
													.executes(ctx -> {
														// Adding a duration calls the two-argument onStart
														// overload with the same file.
														instanceAdminCommandAdminCommandCompetitionSubcommand.onStart(ctx.getSource().getSender(), ctx.getArgument("file", CompetitionFile.class), IntegerArgumentType.getInteger(ctx, "duration"));
														return Command.SINGLE_SUCCESS;
													})
											)
									)
							)
							.then(Commands.literal("extend")
									.executes(ctx -> {
										// "competition extend" without a duration falls back to
										// the default output.
										instanceAdminCommandAdminCommandCompetitionSubcommand.onDefault(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
									.then(Commands.argument("duration", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
											.executes(ctx -> {
												// The extend duration has the same lower bound of 1,
												// so a zero or negative extension never reaches the
												// handler.
												instanceAdminCommandAdminCommandCompetitionSubcommand.onExtend(ctx.getSource().getSender(), IntegerArgumentType.getInteger(ctx, "duration"));
												return Command.SINGLE_SUCCESS;
											})
									)
							)
					)
					// admin -> database
					.then(Commands.literal("database")
						    .requires(source -> source.getSender().hasPermission("emf.admin.debug.database"))
							.executes(ctx -> {
								// Database tools need emf.admin.debug.database on top of
								// emf.admin, and each tool below needs a further permission, so
								// running one takes the root, admin, database and tool checks
								// together.
								instanceAdminCommandAdminCommandDatabaseSubcommand.onHelp(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.literal("clean-flyway")
									.requires(source -> source.getSender().hasPermission("emf.admin.debug.database.clean"))
									.executes(ctx -> {
										// clean-flyway has its own permission,
										// emf.admin.debug.database.clean, apart from the other
										// Flyway tools.
										instanceAdminCommandAdminCommandDatabaseSubcommand.onCleanFlyway(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("drop-flyway")
									.requires(source -> source.getSender().hasPermission("emf.admin.debug.database.flyway"))
									.executes(ctx -> {
										// drop-flyway and repair-flyway share
										// emf.admin.debug.database.flyway, so granting it enables
										// both.
										instanceAdminCommandAdminCommandDatabaseSubcommand.onDropFlyway(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("repair-flyway")
									.requires(source -> source.getSender().hasPermission("emf.admin.debug.database.flyway"))
									.executes(ctx -> {
										instanceAdminCommandAdminCommandDatabaseSubcommand.onRepairFlyway(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
							.then(Commands.literal("migrate-to-latest")
									.requires(source -> source.getSender().hasPermission("emf.admin.debug.database.migrate"))
									.executes(ctx -> {
										// migrate-to-latest is gated by
										// emf.admin.debug.database.migrate.
										instanceAdminCommandAdminCommandDatabaseSubcommand.onMigrateToLatest(ctx.getSource().getSender());
										return Command.SINGLE_SUCCESS;
									})
							)
					)
					// admin -> clearbaits
					.then(Commands.literal("clearbaits")
							.executes(ctx -> {
								// Without targets, clearbaits calls the overload that takes only
								// the sender.
								instanceAdminCommand.onClearBaits(ctx.getSource().getSender());
								return Command.SINGLE_SUCCESS;
							})
							.then(Commands.argument("targets", ArgumentTypes.players())
									.executes(ctx -> {
										// With targets, the selector is resolved against this
										// source into a player list, and that overload handles
										// each listed player.
										instanceAdminCommand.onClearBaits(ctx.getSource().getSender(), ctx.getArgument("targets", PlayerSelectorArgumentResolver.class).resolve(ctx.getSource()));
										return Command.SINGLE_SUCCESS;
									})
							)
					)
			)
			.then(Commands.literal("gui")
					.requires(source -> source.getExecutor() instanceof Player && source.getSender().hasPermission("emf.gui"))
					.executes(ctx -> {
						// Same executor check as the other player-only branches; the GUI opens for
						// the player executor.
						@Nullable final Entity sender = ctx.getSource().getExecutor();
						if (sender instanceof final Player playerSender) {
							instance.onGui(ctx.getSource().getSender(), playerSender);
							return Command.SINGLE_SUCCESS;
						}

						throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
								Component.text("This command requires a player executor!")
						)).create();
					})
			)
			.then(Commands.literal("toggle")
					.requires(source -> source.getExecutor() instanceof Player && source.getSender().hasPermission("emf.toggle"))
					.executes(ctx -> {
						// Toggle with no further literal calls the subcommand's executes method;
						// the bossbar and fishing children have no requirement of their own, so
						// they use this node's player and permission check.
						@Nullable final Entity sender = ctx.getSource().getExecutor();
						if (sender instanceof final Player playerSender) {
							instanceToggleSubcommand.executes(ctx.getSource().getSender(), playerSender);
							return Command.SINGLE_SUCCESS;
						}

						throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
								Component.text("This command requires a player executor!")
						)).create();
					})
					.then(Commands.literal("bossbar")
							.executes(ctx -> {
								// The child node adds no requirement, but the executor is checked
								// again here, so a non-player source still gets the command error.
								@Nullable final Entity sender = ctx.getSource().getExecutor();
								if (sender instanceof final Player playerSender) {
									// "/emf toggle bossbar" calls the boss bar toggle for the
									// executor's player.
									instanceToggleSubcommand.onBossBar(ctx.getSource().getSender(), playerSender);
									return Command.SINGLE_SUCCESS;
								}

								throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
										Component.text("This command requires a player executor!")
								)).create();
							})
					)
					.then(Commands.literal("fishing")
							.executes(ctx -> {
								@Nullable final Entity sender = ctx.getSource().getExecutor();
								if (sender instanceof final Player playerSender) {
									// "/emf toggle fishing" calls the fishing toggle for the
									// executor's player, with the same fallback error when the
									// executor is not a player.
									instanceToggleSubcommand.onFishing(ctx.getSource().getSender(), playerSender);
									return Command.SINGLE_SUCCESS;
								}

								throw new SimpleCommandExceptionType(MessageComponentSerializer.message().serialize(
										Component.text("This command requires a player executor!")
								)).create();
							})
					)
			)
			.build();
    }
}
