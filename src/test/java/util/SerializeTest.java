/*
 * Saves a string once, loads it ten times, and compares the number of entries in /proc/self/fd
 * before and after. A descriptor left open by any load shows up as a difference. The check needs
 * the Linux /proc file system.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerializeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadingAFileLeavesNoFileOpen() throws Exception {
        File f = tmp.newFile("v.ser");
        Serialize.save(f, "text");
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++)
            assertEquals("text", Serialize.load(f));
        assertEquals(open, new File("/proc/self/fd").list().length);
    }
}
