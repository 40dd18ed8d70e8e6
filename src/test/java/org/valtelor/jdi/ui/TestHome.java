package org.valtelor.jdi.ui;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.valtelor.jdi.alg.Master;

/**
 * Test helper: the tests run in target/home (see the pom), a copy of the program's home. It starts
 * the program as UI.main does and drives its main window on the event thread.
 */
public class TestHome {

    /** Makes the next start a first start: no config.dat and an empty vol folder. */
    public static void clean() {
        new File("config.dat").delete();
        File vol = new File("vol");
        vol.mkdirs();
        for (File f : vol.listFiles()) {
            f.delete();
        }
    }

    /** Starts the program through UI.main and waits until its window has opened. */
    public static UI start() throws Exception {
        UI.window = null;
        UI.main(new String[0]);
        for (int i = 0; i < 200; i++) {
            UI ui = on(() -> UI.window);
            if (ui != null && ui.isShowing() && "/".equals(on(() -> ((JComboBox) get("unitComboBox")).getSelectedItem()))) {
                return ui;
            }
            Thread.sleep(50);
        }
        throw new IllegalStateException("The main window did not open");
    }

    /** Goes back to the welcome page, which clears the open volume, and closes the window. */
    public static void stop() throws Exception {
        if (UI.window != null) {
            follow("vol://INIT");
            on(() -> { UI.window.dispose(); return null; });
        }
    }

    /** Runs the call on the event thread and returns its result. */
    public static <T> T on(Callable<T> call) throws Exception {
        List<T> out = new ArrayList<>();
        List<Exception> err = new ArrayList<>();
        EventQueue.invokeAndWait(() -> {
            try {
                out.add(call.call());
            } catch (Exception e) {
                err.add(e);
            }
        });
        if (!err.isEmpty()) {
            throw err.get(0);
        }
        return out.get(0);
    }

    /** Closes, from another thread, the first dialog that shows within the next five seconds. */
    public static void closeNextDialog() {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        EventQueue.invokeLater(w::dispose);
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Clicks a button of the main window, by its field name. */
    public static void click(String button) throws Exception {
        on(() -> {
            ((JButton) get(button)).doClick();
            return null;
        });
    }

    /** Picks an item of a list of the main window, by its field name, as the user does. */
    public static void select(String comboBox, String item) throws Exception {
        on(() -> {
            ((JComboBox) get(comboBox)).setSelectedItem(item);
            return null;
        });
    }

    /** Searches with the query field and the Search button; returns the results page's HTML. */
    public static String search(String query) throws Exception {
        on(() -> {
            ((JTextField) get("queryTextField")).setText(query);
            return null;
        });
        click("searchButton");
        return on(() -> ((JEditorPane) get("ansEditorPane")).getText());
    }

    /** A component of the main window, by its field name. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String name) throws Exception {
        Field f = UI.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(UI.window);
    }

    /** Activates a link of the page shown, as a click on it does. */
    public static void follow(String href) throws Exception {
        on(() -> {
            JEditorPane pane = get("ansEditorPane");
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, href));
            return null;
        });
    }

    /** The href of the first link of the page shown whose text is the given one. */
    public static String href(String text) throws Exception {
        for (String[] link : links()) {
            if (link[0].equals(text)) {
                return link[1];
            }
        }
        throw new AssertionError("No link " + text + " in " + page());
    }

    /** The links of the page shown, in order, as {text, href}. */
    public static List<String[]> links() throws Exception {
        return on(() -> {
            HTMLDocument doc = (HTMLDocument) ((JEditorPane) get("ansEditorPane")).getDocument();
            List<String[]> list = new ArrayList<>();
            for (HTMLDocument.Iterator it = doc.getIterator(HTML.Tag.A); it.isValid(); it.next()) {
                String text = doc.getText(it.getStartOffset(), it.getEndOffset() - it.getStartOffset());
                list.add(new String[] { text, (String) it.getAttributes().getAttribute(HTML.Attribute.HREF) });
            }
            return list;
        });
    }

    /** The link texts of the page shown, in order. */
    public static List<String> linkTexts() throws Exception {
        List<String> texts = new ArrayList<>();
        for (String[] link : links()) {
            texts.add(link[0]);
        }
        return texts;
    }

    /** The text of the page shown. */
    public static String page() throws Exception {
        return on(() -> {
            JEditorPane pane = get("ansEditorPane");
            return pane.getDocument().getText(0, pane.getDocument().getLength());
        });
    }

    /** Makes the files under root, creating their folders. */
    public static File tree(File root, String... paths) throws IOException {
        for (String p : paths) {
            File f = new File(root, p);
            f.getParentFile().mkdirs();
            new FileWriter(f).close();
        }
        return root;
    }

    /** Indexes dir into volFile through the Master calls, in the order IndexingDialog makes them. */
    public static File index(File dir, File volFile, String volName, String media) {
        Master.indexingUnit = dir.getAbsolutePath() + "/";
        Master.initDoIndex(Master.indexingUnit, volFile, volName, media);
        Master.onlyOneTvl(volFile);
        Master.createVolFile(Master.indexingUnit, volFile, volName, media);
        return volFile;
    }

    /** The lines of a text file. */
    public static List<String> lines(File f) throws IOException {
        return Files.readAllLines(f.toPath());
    }
}
