/*
 * Checks the language list of the main window, the saving of the chosen language in config.dat,
 * and the fallback when a language file lacks texts. It also checks the credit line of the About
 * window. setUp starts each test from a first start, so Espanol is in force. about() opens the
 * About window with its button and collects the window's label texts.
 */
package org.valtelor.jdi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.valtelor.jdi.data.Local;

/** Jobs 10 and 11: the language list and the About window. */
public class LanguageTest {

    @Before
    public void setUp() throws Exception {
        TestHome.clean();
        TestHome.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHome.stop();
    }

    @Test
    public void pickedLanguageRelabelsWindowAndComesBackAtNextStart() throws Exception {
        // Picking the item in the list relabels the main window at once, with no restart.
        TestHome.select("langComboBox", "English");
        assertEquals(" Open ", ((JButton) TestHome.get("openButton")).getText());
        assertTrue(TestHome.page().contains("Welcome to the disk indexer!"));
        // The second line of config.dat holds the file name of the chosen language.
        assertEquals("English.lang", TestHome.lines(new File("config.dat")).get(1));

        TestHome.stop();
        // Without this reset, the English texts still held in Local would pass the checks below
        // without config.dat being read at the next start.
        Local.loadLanguage("Espanol"); // a new start begins with the built-in texts
        TestHome.start();
        assertEquals(" Open ", ((JButton) TestHome.get("openButton")).getText());
        assertTrue(TestHome.page().contains("Welcome to the disk indexer!"));

        TestHome.select("langComboBox", "Espanol");
        assertEquals(" Abrir ", ((JButton) TestHome.get("openButton")).getText());
        assertEquals("Espanol.lang", TestHome.lines(new File("config.dat")).get(1));
    }

    @Test
    public void shortLanguageFileFallsBackToSpanish() throws Exception {
        File lang = new File("lang/Short.lang");
        try {
            // A language file with a single entry under [Main], far fewer texts than a complete
            // file holds.
            Files.write(lang.toPath(), Arrays.asList("[Language File]", "[Short]", "author=A", "contact=a@mail.example", "", "[Main]", "aboutSP= About "));
            // Restarts so the new file is in the language list.
            TestHome.stop();
            TestHome.start();
            // Closes the dialog from its own thread, so a dialog on screen cannot keep the test
            // waiting.
            TestHome.closeNextDialog(); // the error message
            TestHome.select("langComboBox", "Short");
            // The Spanish text stays even though the short file sets aboutSP to " About ", so none
            // of the file's texts is applied.
            assertEquals(" Acerca de ", ((JButton) TestHome.get("aboutButton")).getText());
            assertTrue(TestHome.page().contains(Local.welHTML));
        } finally {
            // Deleting the file in finally keeps it out of the language list of later tests.
            lang.delete();
        }
    }

    /** Opens the About window with the About button and returns the texts of its labels. */
    private List<String> about() throws Exception {
        TestHome.click("aboutButton");
        return TestHome.on(() -> {
            for (Frame f : Frame.getFrames()) {
                // Frame.getFrames also returns frames already disposed, such as an earlier About
                // window, so only the one on screen is taken.
                if (f instanceof AboutWindow && f.isShowing()) {
                    List<String> texts = new ArrayList<>();
                    texts.add(f.getTitle());
                    labels(f, texts);
                    // A closing event runs the window's DISPOSE_ON_CLOSE, and isDisplayable then
                    // turning false proves the window was disposed.
                    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
                    assertFalse(f.isDisplayable());
                    return texts;
                }
            }
            throw new AssertionError("No About window");
        });
    }

    /**
     * A frame's direct children are its root pane and the panes inside it, so the search goes down
     * through every container to reach the labels.
     */
    private static void labels(Container c, List<String> texts) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                texts.add(((JLabel) child).getText());
            } else if (child instanceof Container) {
                labels((Container) child, texts);
            }
        }
    }

    @Test
    public void aboutShowsCreditOfTheCurrentLanguage() throws Exception {
        List<String> texts = about();
        // The credit line joins the translator's name and contact as "name <contact>".
        assertTrue(texts.toString(), texts.contains(" Acerca de ") && texts.contains(UI.window.getTitle())
                && texts.contains(Local.translatedBy) && texts.contains("Alex Ejemplo <translator@mail.example>"));
        // Closing the About window must leave the main window open.
        assertTrue(UI.window.isShowing());

        TestHome.select("langComboBox", "English");
        texts = about();
        assertTrue(texts.toString(), texts.contains(" About ") && texts.contains("Translated by:")
                && texts.contains("Sam Sample <translator@mail.example>"));
    }
}
