/*
 * Checks that, with no volume open, the welcome page lists each volume of the vol folder and a
 * search runs over all of them. setUp empties the vol folder and indexes two small temporary trees
 * into cds.vol and usb.vol. It also adds a text file that is not a volume, then starts the
 * program. Each test drives the main window through TestHome, and tearDown closes it.
 */
package org.valtelor.jdi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.valtelor.jdi.data.Local;

/** Jobs 7 to 9: the volumes of the vol folder, on the welcome page and in one search. */
public class AllVolumesTest {

    /**
     * A fresh temporary folder for each test holds the trees that are indexed.
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestHome.clean();
        // Both volumes hold a file named notes.txt, so a search for "notes" must give one row from
        // each volume.
        TestHome.index(TestHome.tree(disk.newFolder("cd"), "songs/track.mp3", "notes.txt"), new File("vol/cds.vol"), "Music CD", "CD");
        TestHome.index(TestHome.tree(disk.newFolder("usb"), "docs/notes.txt"), new File("vol/usb.vol"), "Stick", "USB");
        Files.write(Paths.get("vol/readme.txt"), Arrays.asList("Not a volume")); // read and passed over
        TestHome.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHome.stop();
    }

    /** Each result row holds its own volume's media and name. */
    private void assertRowsOfBothVolumes(String html) {
        // Counts the result rows of each volume, told apart by their media icon.
        int cd = 0, usb = 0;
        // Splitting on "<tr" gives one piece for each table row, plus the text before the first
        // row, which matches neither icon.
        for (String row : html.split("<tr")) {
            if (row.contains("drv/CD.png")) {
                // In a result row the name is expected with an underscore in place of the space,
                // as Music_CD.
                assertTrue(row, row.contains("Music_CD") && row.contains("notes.txt"));
                cd++;
            }
            if (row.contains("drv/USB.png")) {
                assertTrue(row, row.contains("Stick") && row.contains("notes.txt"));
                usb++;
            }
        }
        // Comparing the two counts as one list shows both of them when the check fails. Only a
        // single row per volume passes.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(cd, usb));
    }

    @Test
    public void welcomePageListsVolumesAndSearchCoversThemAll() throws Exception {
        String page = TestHome.page();
        // The welcome page must show each volume's media, its name and the absolute path of its
        // .vol file.
        for (String text : new String[] { "CD", "Music CD", new File("vol/cds.vol").getAbsolutePath(), "USB", "Stick",
                new File("vol/usb.vol").getAbsolutePath() }) {
            assertTrue(text + " in " + page, page.contains(text));
        }
        assertRowsOfBothVolumes(TestHome.search("notes"));
    }

    @Test
    public void volumeLinkOpensThatVolume() throws Exception {
        TestHome.follow(TestHome.href("Stick"));
        // Opening a volume puts its absolute .vol path at the end of the main window's title. The
        // links then become the welcome page, the root and its one folder, /docs.
        assertTrue(UI.window.getTitle(), UI.window.getTitle().endsWith(" - " + new File("vol/usb.vol").getAbsolutePath()));
        assertEquals(Arrays.asList(Local.welcomePage, "/", "/docs"), TestHome.linkTexts());
    }

    @Test
    public void homePageLinkClosesVolumeAndSearchesAllAgain() throws Exception {
        TestHome.follow(TestHome.href("Music CD"));
        assertTrue(TestHome.search("notes").contains("Music_CD"));
        TestHome.follow(TestHome.href(Local.welcomePage));
        assertTrue(TestHome.page().contains(Local.welHTML));
        // Going back to the welcome page must leave no volume open, so the next search covers both
        // volumes again.
        assertEquals(null, UI.currVol);
        assertRowsOfBothVolumes(TestHome.search("notes"));
    }

    @Test
    public void eachSearchCountsItsOwnResults() throws Exception {
        // 60000 files of one volume: two searches together pass the cap of 100000 results.
        List<String> big = new ArrayList<>(Arrays.asList("[x]", "Volume_Name=Big", "Volume_Media=HDD", "", "[Volume Index]"));
        // 60000 identical entries give 60000 results, which at 20 a page makes 3000 pages. If the
        // second search added its results to the first one's count, the total would pass the cap.
        big.addAll(Collections.nCopies(60000, ".log:a.log:/logs/"));
        Files.write(Paths.get("vol/big.vol"), big);
        TestHome.follow("vol://INIT");
        JLabel pageLabel = TestHome.get("pageLabel");
        // The label must read 1/3000 after each of the two searches, not only after the first.
        for (int i = 0; i < 2; i++) {
            TestHome.search("*.log");
            assertEquals(Local.pages + ": 1/3000", pageLabel.getText());
        }
    }
}
