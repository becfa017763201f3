/*
 * Feeds the plug-in through the stub server's console loop and checks the captured output. Each
 * input line is a sender name and a message. A message that passes is echoed as "<name> message",
 * and notices sent to a player appear as "[to name] ...".
 */
package com.zenmevik.fosadrink;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class BlockMessagesAndCMDTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	String run(String input) throws Exception {
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Only names after the data folder argument count as operators, so Op is one and Al is
		// not.
		BlockMessagesAndCMD.main(new String[] {dir.getRoot().getPath(), "Op"});
		return out.toString("UTF-8");
	}

	@Test
	public void commandsAndChat() throws Exception {
		// Al's /pl, chat and /PLUGINS are blocked with notices while Op's pass, so command
		// matching must ignore case.
		assertEquals("[to Al] §cNo Al\n<Op> /pl\n[to Al] §cHush Al\n<Op> badword\n[to Al] §cNo Al\n",
				run("Al /pl\nOp /pl\nAl a badword\nOp badword\nAl /PLUGINS\n"));
	}

	@Test
	public void cblock() throws Exception {
		// The lookahead fails if "reload - " appears anywhere, so help shown to a non-operator
		// must leave out reload.
		assertTrue(run("Al /cblock reload\nAl /cblock help\nAl /cblock\n")
				.matches("(?s)(?!.*reload - ).*dont permissions.*help - .*Invalid.*"));
	}

	@Test
	public void enableAndReload() throws Exception {
		BlockMessagesAndCMD plugin = new BlockMessagesAndCMD();
		plugin.configFile = new File(dir.getRoot(), "cBlocked/config.yml");
		plugin.onEnable();
		assertTrue(plugin.configFile.exists());
		Files.writeString(plugin.configFile.toPath(), "BlockCMD: [/x]\nBlockCmdMessage: [1, a]\nBlockMsg: [b]\nBlockMsgMessage: [1, a]");
		plugin.onCommand(new Player("Op", true), new Command(), "cblock", new String[] {"reload"});
		assertEquals(List.of("/x"), plugin.getConfig().getStringList("BlockCMD"));
		// A fresh instance started by main reads the rewritten file, so /x and b are blocked with
		// notice a.
		assertEquals("[to Al] a\n[to Al] a\n", run("Al /x\nAl b\n"));
	}
}
