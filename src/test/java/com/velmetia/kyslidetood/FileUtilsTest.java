/*
 * Checks that FileUtils.copyDirectory returns false when listFiles() on the source yields null.
 * The source is a File subclass built on a real temporary folder path, with listFiles overridden.
 */
package com.velmetia.kyslidetood;

import static org.junit.Assert.assertFalse;

import com.velmetia.kyslidetood.Util.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void copyDirectoryReportsASourceThatCannotBeListedAsFailure() throws Exception {
        // listFiles gives null for a folder that cannot be read
        File source = new File(mFolder.newFolder("source").getPath()) {
            @Override
            public File[] listFiles() {
                return null;
            }
        };

        // The target lies under the temporary root and does not exist beforehand.
        assertFalse(FileUtils.copyDirectory(source, new File(mFolder.getRoot(), "copy")));
    }
}
