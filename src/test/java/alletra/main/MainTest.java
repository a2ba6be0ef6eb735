/*
 * Runs the stub server end to end on scripted chat lines, with Admin as the only operator,
 * capturing stdout as UTF-8 and matching it with regular expressions. Each run enables the plugin
 * again, so deleting config.yml first makes that enable start with no saved config.
 */
package alletra.main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest
{
    File config = new File("plugins/alletra/config.yml");
    File edited = new File("plugins/alletra/edited.yml");

    // Swaps in edited.yml once enabled.
    String run(String input) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream(input.getBytes())
        {
            public int read(byte[] b, int off, int len)
            {
                // Runs on every read, but once edited.yml has been moved renameTo just returns
                // false, so only the first read swaps, after onEnable has already loaded the old
                // file.
                edited.renameTo(config);
                return super.read(b, off, len);
            }
        });
        Bukkit.main(new String[] {"Admin"});
        return out.toString("UTF-8");
    }

    @Test
    public void chatLineHasPrefixesClickAndTooltip() throws Exception
    {
        config.delete();
        assertTrue(run("Steve: hi").matches("§8§a§7\\[Gracz] Steve: hi\n  click: /msg Steve \n  hover:       §7▶ §7\\[Gracz]Steve §7◀\n"
            + "§7K.*\n§7Z.*\n§7S.*\n§7P.*\n §eKliknij\n"));
    }

    @Test
    public void rateLimitSparesOnlyOperators() throws Exception
    {
        // With (?s), the lookahead fails the match if Steve's second line appears anywhere in the
        // output.
        assertTrue(run("Steve: a\nSteve: b\nAdmin: c\nAdmin: d").matches("(?s)(?!.*Steve: b).*\\[to Steve] §cPoczekaj!\n.*Admin: d\n.*"));
    }

    @Test
    public void reloadRereadsAnEditedConfigThatEnableKeeps() throws Exception
    {
        config.delete();
        run("");
        // Needs the config written by the previous run; edited.yml differs from it only in /msg
        // becoming /tell.
        Files.write(edited.toPath(), new String(Files.readAllBytes(config.toPath())).replace("/msg", "/tell").getBytes());
        // The final bare /alletra returns false, so its usage, expected to contain /alletra
        // reload, ends the output.
        assertTrue(run("Admin: a\nAdmin: /alletra reload\nAdmin: b\nAdmin: /alletra").matches("(?s).*/msg .*§aReloaded.\n.*/tell .*/alletra reload\n"));
        // A fresh enable must keep the edited file rather than restore the default.
        assertTrue(run("Admin: c").contains("/tell"));
    }
}
