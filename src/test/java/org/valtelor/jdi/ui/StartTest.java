/*
 * Checks what the program does on start. It covers the config.dat written when none exists, the
 * home and vol folders it derives, and the language list it builds from the lang folder. It also
 * covers when the vol folder saved in config.dat is used. Each test prepares the working folder
 * before TestHome.start, and tearDown closes the window.
 */
package org.valtelor.jdi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;
import org.valtelor.jdi.data.Local;

/** Job 1: the start, with and without config.dat. */
public class StartTest {

    @After
    public void tearDown() throws Exception {
        TestHome.stop();
    }

    @Test
    public void firstStartCreatesConfigAndShowsWelcomePage() throws Exception {
        TestHome.clean();
        TestHome.start();

        // On a first start, config.dat names Espanol.lang and leaves the vol folder as Default.
        assertEquals(Arrays.asList("[Language]", "Espanol.lang", "", "[VolDir]", "Default"),
                TestHome.lines(new File("config.dat")));
        // The home folder is the absolute path of the working folder.
        String home = new File("").getAbsolutePath();
        assertEquals(home, Local.homeDir);
        assertEquals(home + "/vol", Local.volDir);
        JComboBox<?> langs = TestHome.get("langComboBox");
        // The languages start at index 1 of the list, Espanol before English.
        assertEquals("Espanol", langs.getItemAt(1));
        assertEquals("English", langs.getItemAt(2));
        String page = TestHome.page();
        assertTrue(page, page.contains("¡Bienvenido"));
        assertTrue(page, page.contains("No hay índices"));
        // The first link of the welcome page is the vol folder's path.
        assertEquals(home + "/vol", TestHome.linkTexts().get(0));
    }

    @Test
    public void savedVolFolderIsUsedOnlyWhenItExists() throws Exception {
        TestHome.clean();
        File other = new File("other-vols");
        other.mkdirs();
        writeConfig(other.getAbsolutePath());
        TestHome.start();
        assertEquals(other.getAbsolutePath(), Local.volDir);
        TestHome.stop();

        // A saved folder that does not exist is passed over for the vol folder under home.
        writeConfig("/no/such/folder");
        TestHome.start();
        assertEquals(new File("vol").getAbsolutePath(), Local.volDir);
    }

    @Test
    public void startsWithoutLangFolder() throws Exception {
        TestHome.clean();
        // Renamed back in finally, so later tests find the lang folder again.
        new File("lang").renameTo(new File("lang.off"));
        try {
            TestHome.start();
            // With no lang folder the list still holds two items.
            assertEquals(2, ((JComboBox<?>) TestHome.get("langComboBox")).getItemCount());
        } finally {
            new File("lang.off").renameTo(new File("lang"));
        }
    }

    /**
     * Writes a config.dat in the same form as the first-start file, with the given path under
     * [VolDir].
     */
    private static void writeConfig(String volDir) throws Exception {
        FileWriter out = new FileWriter("config.dat");
        out.write("[Language]\nEspanol.lang\n\n[VolDir]\n" + volDir);
        out.close();
    }
}
