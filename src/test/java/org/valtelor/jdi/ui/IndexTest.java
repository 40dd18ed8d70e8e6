/*
 * Checks the writing of a .vol file from a folder tree, and the Link parsing of paths on which the
 * entries rest. An entry line reads extension:name:folder. Folders use <DIR> and the name ?DIR,
 * and files without an extension use <FILE>. The entries start after a first line, the name, the
 * media, a blank line and the index marker.
 */
package org.valtelor.jdi.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.valtelor.jdi.obj.Link;

/** Job 2: indexing a unit into a .vol file, and the parsing of paths that it rests on. */
public class IndexTest {

    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        TestHome.stop();
    }

    @Test
    public void indexWritesVolFileAndRefreshesWelcomePage() throws Exception {
        // Only this test starts the program; the other two index without a window.
        TestHome.clean();
        TestHome.start();
        File unit = TestHome.tree(disk.newFolder("unit"), "docs/report.txt", "docs/sub/notes.txt", "README");

        // The dialog's Index button, answered "no" to opening the new volume.
        TestHome.on(() -> TestHome.index(unit, new File("vol/backup"), "Backup", "CD"));
        // Shows UI.currVol again through abrirArchivo on the event thread, so the page is rebuilt
        // before its links are read at the end of the test.
        TestHome.on(() -> { UI.window.abrirArchivo(UI.currVol); return null; });

        // The file was given as vol/backup, and it is read back as vol/backup.vol.
        List<String> lines = TestHome.lines(new File("vol/backup.vol"));
        assertEquals(Arrays.asList("Volume_Name=Backup", "Volume_Media=CD", "", "[Volume Index]"), lines.subList(1, 5));
        // The entries are compared as a set, so their order is not checked. The tree gives five of
        // them: two folders and three files.
        assertEquals(new HashSet<>(Arrays.asList(".<DIR>:?DIR:/docs", ".txt:report.txt:/docs/", ".<DIR>:?DIR:/docs/sub",
                ".txt:notes.txt:/docs/sub/", ".<FILE>:README:/")), new HashSet<>(lines.subList(5, lines.size())));
        // The count catches duplicate lines, which the set would hide.
        assertEquals(5, lines.size() - 5);
        // After indexing, tmp holds only its placeholder file, so indexing leaves no working files
        // behind.
        assertArrayEquals(new String[] { ".gitkeep" }, new File("tmp").list());
        assertEquals("vol://" + new File("vol/backup").getAbsolutePath(), TestHome.href("Backup"));
    }

    @Test
    public void indexKeepsPathsWholeAndEntersNoLinkedFolder() throws Exception {
        File unit = disk.newFolder("unit");
        // For a unit at /t/unit this is "a/t/unit", a chain of folders under the unit that ends in
        // the unit's own path.
        String again = "a" + unit.getPath(); // the unit's own path, once more inside it
        TestHome.tree(unit, again + "/x.txt");
        // A link named up that points back to the unit itself; entering it would loop without end.
        Files.createSymbolicLink(new File(unit, "up").toPath(), unit.toPath());
        List<String> lines = TestHome.lines(TestHome.index(unit, new File(disk.getRoot(), "u.vol"), "U", "CD"));
        assertTrue(lines.toString(), lines.contains(".txt:x.txt:/" + again + "/") && lines.contains(".<DIR>:?DIR:/up"));
        // For "a/t/unit" the split gives three folders. Add the up link, listed as a folder but
        // not entered, and x.txt, and that makes five entries.
        assertEquals(again.split("/").length + 2, lines.size() - 5);
    }

    @Test
    public void linkSplitsPathIntoExtensionNameAndFolder() {
        // A file path splits into its extension, its name and its folder with the trailing slash.
        assertEquals(".jpg:photo.jpg:/a/b/", new Link("/a/b/photo.jpg", 0).toString());
        // Only the text after the last dot of the name is the extension.
        assertEquals(".gz:x.tar.gz:/", new Link("/x.tar.gz", 0).toString());
        assertEquals(".<FILE>:README:/a/", new Link("/a/README", 0).toString());
        // A dot in a folder name does not count as an extension.
        assertEquals(".<FILE>:README:/v1.2/", new Link("/v1.2/README", 0).toString());
        assertEquals(".<FILE>:doc:/docs/", new Link("/docs/doc", 0).toString());
        // A <DIR> prefix marks a folder. Its folder part is the whole path, with no trailing
        // slash.
        assertEquals(".<DIR>:?DIR:/a/b", new Link("<DIR>/a/b", 0).toString());
    }
}
