/*
 * Checks work on one open volume. It covers the title and root listing after opening, browsing
 * with folder and parent links, searches by words and by extension, paging twenty results to a
 * page, and the unit list that sets the prefix of file links. Each test starts from a first start.
 * open() indexes a temporary tree into disk.vol outside the vol folder and opens it, and the tests
 * read results mainly from the link texts of the page shown.
 */
package org.valtelor.jdi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.valtelor.jdi.data.Local;

/** Jobs 3 to 6 and 12: an open volume, browsed, searched and paged, and the unit change. */
public class VolumeTest {

    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestHome.clean();
        TestHome.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHome.stop();
    }

    /** Indexes the files into a volume outside the vol folder and opens it as the Open button does. */
    private File open(String... files) throws Exception {
        File unit = TestHome.tree(disk.newFolder("unit"), files);
        // Indexes on the event thread, where the window's own indexing would run.
        File vol = TestHome.on(() -> TestHome.index(unit, new File(disk.getRoot(), "disk.vol"), "Disk", "HDD"));
        TestHome.on(() -> {
            // currVol is set before abrirArchivo, as the Open button leaves it, so the later steps
            // see the open volume.
            UI.currVol = vol;
            UI.window.abrirArchivo(vol);
            return null;
        });
        return vol;
    }

    /** The names in the results table: every other link after the Home Page link. */
    private List<String> resultNames() throws Exception {
        List<String> texts = TestHome.linkTexts();
        List<String> names = new ArrayList<>();
        // With the links [home, a0, b0, a1, b1], this keeps a0 and a1. For a folder row that text
        // is "DIR".
        for (int i = 1; i < texts.size(); i += 2) {
            names.add(texts.get(i));
        }
        return names;
    }

    @Test
    public void openNamesFileInTitleAndListsRoot() throws Exception {
        File vol = open("docs/report.txt", "README");
        assertTrue(UI.window.getTitle(), UI.window.getTitle().endsWith(" - " + vol.getPath()));
        // The root listing shows the welcome-page link, the current path "/", then the folder
        // /docs, then the file README.
        assertEquals(Arrays.asList(Local.welcomePage, "/", "/docs", "README"), TestHome.linkTexts());
    }

    @Test
    public void folderAndParentLinksBrowseTheVolume() throws Exception {
        // The tree holds a docs folder inside docs/sub, to check that each link goes to its own
        // depth and not back to /docs.
        open("docs/report.txt", "docs/sub/notes.txt", "docs/sub/docs/x/y.txt", "README");
        // The unit changes only file links, so browsing must give the same pages for both units.
        for (String unit : new String[] { "/", "/mnt/cd" }) {
            TestHome.select("unitComboBox", unit);
            TestHome.follow(TestHome.href("/docs"));
            // A folder page lists the welcome-page link, its path, the parent link, its subfolders
            // and then its files.
            assertEquals(Arrays.asList(Local.welcomePage, "/docs/", Local.parentDir, "sub", "report.txt"), TestHome.linkTexts());
            TestHome.follow(TestHome.href("sub"));
            assertEquals(Arrays.asList(Local.welcomePage, "/docs/sub/", Local.parentDir, "docs", "notes.txt"), TestHome.linkTexts());
            TestHome.follow(TestHome.href("docs"));
            assertEquals("/docs/sub/docs/", TestHome.linkTexts().get(1));
            // Each parent link climbs one level, and from /docs/ it returns to the root listing.
            TestHome.follow(TestHome.href(Local.parentDir));
            assertEquals("/docs/sub/", TestHome.linkTexts().get(1));
            TestHome.follow(TestHome.href(Local.parentDir));
            assertEquals("/docs/", TestHome.linkTexts().get(1));
            TestHome.follow(TestHome.href(Local.parentDir));
            assertEquals(Arrays.asList(Local.welcomePage, "/", "/docs", "README"), TestHome.linkTexts());
        }
    }

    @Test
    public void searchMatchesEveryWordOrTheExtension() throws Exception {
        open("docs/Report.txt", "docs/sub/notes.txt", "docs/plan.doc", "report.TXT");
        // The match ignores case, and every word must appear in the name or the path. Report.txt
        // in /docs/ matches, while report.TXT at the root has no docs and is left out.
        TestHome.search("REPORT docs");
        assertEquals(Arrays.asList("Report.txt"), resultNames());
        // Both cases of the extension give the same three .txt files; plan.doc is left out.
        for (String query : new String[] { "*.txt", "*.TXT" }) {
            TestHome.search(query);
            assertEquals(new HashSet<>(Arrays.asList("Report.txt", "notes.txt", "report.TXT")), new HashSet<>(resultNames()));
        }
        // One word that matches nothing empties the results.
        TestHome.search("plan nothing");
        assertEquals(Arrays.asList(), resultNames());
    }

    @Test
    public void resultsArePagedTwentyAPageFoldersFirst() throws Exception {
        String[] files = new String[33];
        for (int i = 0; i < 30; i++) {
            files[i] = "many/f" + i + ".txt";
        }
        files[30] = "many/d1/x";
        files[31] = "many/d2/x";
        files[32] = "many/d3/x";
        open(files);
        // "many" matches the folder many, its 30 files, the three subfolders and the three x files
        // inside them, which makes 37. At 20 a page that gives two pages, 20 and 17.
        TestHome.search("many");
        JLabel pageLabel = TestHome.get("pageLabel");
        assertEquals(Local.pages + ": 1/2", pageLabel.getText());
        List<String> first = resultNames();
        assertEquals(20, first.size());
        TestHome.click("ansNextButton");
        List<String> second = resultNames();
        assertEquals(17, second.size());
        // The folder many and its three subfolders; in each page, every folder comes before the files.
        assertEquals(4, Collections.frequency(first, "DIR") + Collections.frequency(second, "DIR"));
        for (List<String> page : Arrays.asList(first, second)) {
            // If the folders come first, the items up to the last "DIR" are all "DIR".
            int dirs = page.lastIndexOf("DIR") + 1;
            assertEquals(page.toString(), Collections.nCopies(dirs, "DIR"), page.subList(0, dirs));
        }
        // Next on the last page keeps the label at 2/2.
        TestHome.click("ansNextButton");
        assertEquals(Local.pages + ": 2/2", pageLabel.getText());

        JTextField goTo = TestHome.get("goToTextField");
        // A page past the end, page 0 and text that is not a number all leave the page shown as it
        // was.
        for (String text : new String[] { "3", "0", "abc" }) {
            TestHome.on(() -> { goTo.setText(text); return null; });
            TestHome.click("goButton");
            assertEquals(Local.pages + ": 2/2", pageLabel.getText());
        }
        TestHome.on(() -> { goTo.setText("1"); return null; });
        TestHome.click("goButton");
        assertEquals(first, resultNames());
        TestHome.click("ansPrevButton");
        assertEquals(Local.pages + ": 1/2", pageLabel.getText());
        TestHome.click("ansEndButton");
        assertEquals(second, resultNames());
        TestHome.click("ansStartButton");
        assertEquals(first, resultNames());
    }

    @Test
    public void unitChangeRebuildsFileLinks() throws Exception {
        // Two of the file paths hold the words volumes and ftp.
        File vol = open("docs/report.txt", "volumes/old.txt", "ftp/older.txt");
        TestHome.search("report");
        assertEquals("file://///docs/report.txt", TestHome.href("report.txt"));
        // Changing the unit rebuilds the links of the results already shown, with no new search.
        TestHome.select("unitComboBox", "/mnt/cd");
        assertEquals("file:////mnt/cd/docs/report.txt", TestHome.href("report.txt"));

        // A file link goes to the desktop, whatever its path holds, and the volume stays open.
        TestHome.search("old");
        for (String name : new String[] { "old.txt", "older.txt" }) {
            // Started before each link is followed, in case opening the file shows a dialog.
            TestHome.closeNextDialog();
            TestHome.follow(TestHome.href(name));
            assertEquals(vol, UI.currVol);
        }
    }
}
